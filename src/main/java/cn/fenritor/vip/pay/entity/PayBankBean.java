/*
 * Holds one payment bank option as serializable string fields and converts it into the two shapes
 * other screens use. changeTo(int) builds a PayTypeBean category whose label is chosen from the
 * model number. changeTo() copies the bank fields into a BankHistory record. getLetter derives an
 * uppercase initial from yhmc through pinyin. Instances travel between screens as Intent extras,
 * which is why the class is Serializable.
 */
package cn.fenritor.vip.pay.entity;

import android.annotation.SuppressLint;

import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.commonly.utils.PinYinUtil;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 支付方式 实体
 *
 */
public class PayBankBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String zfkm;
    private String zffs;
    private String yhmc;
    private String yhbh;
    private String sxh;
    private String kmmc;
    private String fsmc;
    private String yhklx;
    public PayBankBean() {
    }

    /**
     * Only zffs and kmmc are set here; every other field stays null until its setter is called.
     */
    public PayBankBean(String zffs, String kmmc) {
        this.kmmc = kmmc;
        this.zffs = zffs;
    }


    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getYhmc() {
        return yhmc;
    }

    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    public String getYhbh() {
        return yhbh;
    }

    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public String getKmmc() {
        return kmmc;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }

    public String getFsmc() {
        return fsmc;
    }

    public void setFsmc(String fsmc) {
        this.fsmc = fsmc;
    }

    public String getYhklx() {
        return yhklx;
    }

    public void setYhklx(String yhklx) {
        this.yhklx = yhklx;
    }

    /**
     * 转换为支付大类的bean
     *
     * @param model
     * @return
     */
    public PayTypeBean changeTo(int model) {
        // Model 1 gets the savings-card label and 2 the credit-card label; any other value still
        // stores the model but leaves kmmc unset.
        PayTypeBean pay = new PayTypeBean();
        pay.setModel(model);
        if (1 == model) {
            pay.setKmmc("储蓄卡支付");
        } else if (2 == model) {
            pay.setKmmc("信用卡支付");
        }
        return pay;
    }

    /**
     * 转换为银行卡历史记录或者判断类型需要的参数
     *
     * @return
     */
    public BankHistory changeTo() {
        // yhbh becomes the bank code, yhmc the name and yhklx the type, while zffs and zfkm keep
        // their names; sxh, kmmc and fsmc are not carried over.
        BankHistory bank = new BankHistory();
        bank.setBankCode(yhbh);
        bank.setBankName(yhmc);
        bank.setBankType(yhklx);
        bank.setZffs(zffs);
        bank.setZfkm(zfkm);
        return bank;
    }

    /**
     * 获取拼接首字母
     *
     * @return
     */
    @SuppressLint("DefaultLocale")
    public String getLetter() {
        // A null or blank yhmc returns an empty string without calling the pinyin helper;
        // otherwise the first character of the uppercased pinyin is returned, so a name whose
        // pinyin starts with "zhao" gives "Z".
        String letter = "";
        if (StringUtils.isNotBlank(yhmc)) {
            letter = PinYinUtil.getPinYin(yhmc).toUpperCase().substring(0, 1);
        }
        return letter;
    }


}
