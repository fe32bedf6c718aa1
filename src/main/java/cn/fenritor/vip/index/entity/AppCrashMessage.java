/*
 * Builds a crash report and turns it into XML. The constructor fills in the time, the COMPID value
 * from shared preferences, the device model, the OS release and the app version; the caller sets
 * the error fields and then calls toXml.
 */
package cn.fenritor.vip.index.entity;

import android.os.Build;

import cn.fenritor.vip.commonly.utils.AppInfoUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.VeDate;

import com.thoughtworks.xstream.XStream;

public class AppCrashMessage {
	/**
	 * The only field with a fixed default; cwwj starts as "", and cwlx, cwxx and cwyy stay null
	 * until they are set.
	 */
	private String   ptid = "0000301";//平台id
	private String   fwjx ;//服务机型
	private String   cxbb ;//程序版本
	private String   czxtbb ;//操作系统版本
	private String   cwlx ;//错误类型
	private String   cwwj="";//错误文件
	private String   cwxx ;//错误信息
	private String   cwyy ;//错误原因
	private String   cwsj ;//错误时间
	private String   vdmszgs ;//当前公司
	public AppCrashMessage(){
		this.setCwsj(VeDate.getStringDate());
		// Takes the value stored under the key COMPID; it is read once, when the object is built.
		this.setVdmszgs(SharedPreferencesUtils.get("COMPID"));
		this.setFwjx(Build.MODEL);
		this.setCzxtbb(Build.VERSION.RELEASE);
		this.setCxbb(AppInfoUtils.getInfo().getVersionName());
	}
	public String getVdmszgs() {
		return vdmszgs;
	}
	public void setVdmszgs(String vdmszgs) {
		this.vdmszgs = vdmszgs;
	}
	public String getPtid() {
		return ptid;
	}
	public void setPtid(String ptid) {
		this.ptid = ptid;
	}
	public String getFwjx() {
		return fwjx;
	}
	public void setFwjx(String fwjx) {
		this.fwjx = fwjx;
	}
	public String getCxbb() {
		return cxbb;
	}
	public void setCxbb(String cxbb) {
		this.cxbb = cxbb;
	}
	public String getCzxtbb() {
		return czxtbb;
	}
	public void setCzxtbb(String czxtbb) {
		this.czxtbb = czxtbb;
	}
	public String getCwlx() {
		return cwlx;
	}
	public void setCwlx(String cwlx) {
		this.cwlx = cwlx;
	}
	public String getCwwj() {
		return cwwj;
	}
	public void setCwwj(String cwwj) {
		this.cwwj = cwwj;
	}
	public String getCwxx() {
		return cwxx;
	}
	public void setCwxx(String cwxx) {
		this.cwxx = cwxx;
	}
	public String getCwyy() {
		return cwyy;
	}
	public void setCwyy(String cwyy) {
		this.cwyy = cwyy;
	}
	public String getCwsj() {
		return cwsj;
	}
	public void setCwsj(String cwsj) {
		this.cwsj = cwsj;
	}
	/**
	 * A new XStream is made on each call; the alias makes the root element <msg>, and each field
	 * is written as a child element named after it.
	 */
	public String toXml(){
		XStream xStream=new XStream();
		xStream.alias("msg", this.getClass());
		return  xStream.toXML(this);
	}
}
