/*
 * Holds a recognized text and a list of VoiceData results. One setVoiceDatas overload replaces the
 * list, and the other appends a single VoiceData.
 */
package cn.fenritor.vip.library.customview.voice.entity;

import java.util.ArrayList;

/**
 * 语义解释结果类
 *
 */
public class VoiceResult {
    private String text;// 语音解释结果
    private ArrayList<VoiceData> voiceDatas;// 解析结果保存

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<VoiceData> getVoiceDatas() {
        return voiceDatas;
    }

    public void setVoiceDatas(ArrayList<VoiceData> voiceDatas) {
        this.voiceDatas = voiceDatas;
    }

    /**
     * Appending overload: the list stays null until this or the list setter is called, and the
     * first append creates it.
     */
    public void setVoiceDatas(VoiceData voiceData) {
        if (voiceDatas == null) {
            voiceDatas = new ArrayList<VoiceData>();
        }
        voiceDatas.add(voiceData);
    }
}
