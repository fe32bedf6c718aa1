/*
 * A dialog that runs speech recognition while shown. showVoiceDialog shows it and starts the
 * Recognizer, whose semantic JSON result Gson parses into the response class for the dialog's
 * type. An understood result (rc 0) becomes a VoiceResult holding the heard text and the query
 * data built by the response; the dialog is then dismissed and the listener receives it. Otherwise
 * the dialog stays open asking the user to speak again. Every dismissal, by the cancel button or
 * after success, stops the recognizer.
 */
package cn.fenritor.vip.library.customview.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.library.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.library.customview.voice.response.FlightVoiceResponse;
import cn.fenritor.vip.library.customview.voice.response.HotelVoiceResponse;
import cn.fenritor.vip.library.customview.voice.response.TrainVoiceResponse;
import cn.fenritor.vip.library.customview.voice.response.VoiceResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import voicestub.Recognizer;

/**
 * 语音查询对话框：显示后开始识别，听懂后把语义结果转成查询条件交给监听并关闭；没听懂时提示再说一次
 */
public class VoiceDialog extends Dialog {
	/** 1 机票，2 酒店，3 火车票 */
	private int type;
	private VoiceResultListener<VoiceResult> listener;
	/**
	 * One recognizer per dialog: each showVoiceDialog call starts it and each dismissal stops it.
	 */
	private Recognizer recognizer = new Recognizer();
	private TextView text;

	public VoiceDialog(Context context, int type, VoiceResultListener<VoiceResult> listener) {
		super(context, R.style.CustomDialog);
		this.type = type;
		this.listener = listener;
		setContentView(R.layout.voice_dialog_layout);
		((TextView) findViewById(R.id.voice_dialog_title)).setText(type == 1 ? "请说出出发城市、到达城市和日期"
				: type == 2 ? "请说出城市和入住日期" : "请说出出发城市、到达城市和日期");
		text = (TextView) findViewById(R.id.voice_dialog_text);
		findViewById(R.id.voice_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				recognizer.stopListening();
			}
		});
	}

	public void showVoiceDialog() {
		show();
		recognizer.startListening(new Recognizer.Listener() {
			@Override
			public void onResult(String semanticJson) {
				onHeard(semanticJson);
			}
		});
	}

	private void onHeard(String semanticJson) {
		VoiceResponse response = null;
		try {
			// Any type other than 1 or 2 is parsed as a train response, matching the title choice
			// above.
			Class<? extends VoiceResponse> cls = type == 1 ? FlightVoiceResponse.class
					: type == 2 ? HotelVoiceResponse.class : TrainVoiceResponse.class;
			response = new Gson().fromJson(semanticJson, cls);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		// A parse failure and a nonzero rc are both treated as not understood; the dialog keeps
		// listening for another try.
		if (response == null || response.getRc() != 0) {
			text.setText("没有听清，请再说一次");
			return;
		}
		VoiceResult result = new VoiceResult();
		result.setText(response.getText());
		result.setVoiceDatas(response.formatToVoiceData());
		dismiss();
		listener.onSuccess(result);
	}

	public interface VoiceResultListener<T> {
		void onSuccess(T response);
	}
}
