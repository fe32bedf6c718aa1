/*
 * Serializable room record holding seventeen string fields plus an ArrayList of strings, each set
 * and read through a plain getter and setter. No accessor checks or transforms its argument, and
 * every instance field stays null until set.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomInfo implements Serializable
{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String pri;
	private String rmi;
	private String rmn;
	private String nog;
	private String abp;
	private String iab;
	private String isw;
	private String rnm;
	private String are;
	private String flr;
	private String tws;
	private String bds;
	private String bdt;
	private String bdb;
	private String lds;
	private String sml;//是否可以吸烟
	private String rmd;//房型描述
	
	 private ArrayList<String> rmu;//房间图片地址

	public String getRmi()
	{
		return rmi;
	}

	public void setRmi(String rmi)
	{
		this.rmi = rmi;
	}
	public String getRnm()
	{
		return rnm;
	}
	public void setRnm(String rnm)
	{
		this.rnm = rnm;
	}

	public String getPri()
	{
		return pri;
	}

	public void setPri(String pri)
	{
		this.pri = pri;
	}

	public String getNog()
	{
		return nog;
	}

	public void setNog(String nog)
	{
		this.nog = nog;
	}

	public String getRmn()
	{
		return rmn;
	}

	public void setRmn(String rmn)
	{
		this.rmn = rmn;
	}

	public String getAre()
	{
		return are;
	}

	public void setAre(String are)
	{
		this.are = are;
	}

	public String getFlr()
	{
		return flr;
	}

	public void setFlr(String flr)
	{
		this.flr = flr;
	}

	public String getTws()
	{
		return tws;
	}

	public void setTws(String tws)
	{
		this.tws = tws;
	}

	public String getLds()
	{
		return lds;
	}

	public void setLds(String lds)
	{
		this.lds = lds;
	}

	public String getIsw()
	{
		return isw;
	}

	public void setIsw(String isw)
	{
		this.isw = isw;
	}

	public String getBdb() {
		return bdb;
	}

	public void setBdb(String bdb) {
		this.bdb = bdb;
	}

	public String getBdt() {
		return bdt;
	}

	public void setBdt(String bdt) {
		this.bdt = bdt;
	}

	public String getBds() {
		return bds;
	}

	public void setBds(String bds) {
		this.bds = bds;
	}

	public String getIab() {
		return iab;
	}

	public void setIab(String iab) {
		this.iab = iab;
	}

	public String getAbp() {
		return abp;
	}

	public void setAbp(String abp) {
		this.abp = abp;
	}

	public String getSml() {
		return sml;
	}

	public void setSml(String sml) {
		this.sml = sml;
	}

	public String getRmd() {
		return rmd;
	}

	public void setRmd(String rmd) {
		this.rmd = rmd;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller show up in this object.
	 */
	public ArrayList<String> getRmu()
	{
		return rmu;
	}

	/**
	 * Keeps the caller's list reference rather than copying it.
	 */
	public void setRmu(ArrayList<String> rmu)
	{
		this.rmu = rmu;
	}
	

}
