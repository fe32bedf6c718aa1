/*
 * Describes one installed application: its name, package, version, size, install time, icon,
 * whether it is a user app and the permissions it requests. The seven-argument constructor fills
 * only the scalar fields. The icon and requestedPermissions stay null until they are assigned
 * through the public fields, because the class has no setters.
 */
package cn.fenritor.vip.commonly.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String appName;
	public String packageName;
	public int versionCode;
	public String versionName;
	public long length;
	public String firstInstallTime;
	public Drawable icon;
	public boolean isUserApp;
	public String [] requestedPermissions;
	public AppInfo(){
	}
	/**
	 * Arguments come in the order appName, packageName, versionCode, versionName, length,
	 * firstInstallTime, isUserApp; the body assigns versionName before versionCode, and the order
	 * has no effect.
	 */
	public AppInfo(String appName, String packageName,int versionCode,String versionName,long length,String firstInstallTime,boolean isUserApp){
		this.appName=appName;
		this.packageName=packageName;
		this.versionName=versionName;
		this.versionCode=versionCode;
		this.length=length;
		this.firstInstallTime=firstInstallTime;
		this.isUserApp=isUserApp;
	}
	/**
	 * Returns the fixed serialization version constant, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAppName() {
		return appName;
	}
	public String getPackageName() {
		return packageName;
	}
	public boolean isUserApp() {
		return isUserApp;
	}
	public long getLength() {
		return length;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public String getVersionName() {
		return versionName;
	}	
	public String getFirstInstallTime() {
		return firstInstallTime;
	}
	public Drawable getIcon() {
		return icon;
	}
	public String[] getRequestedPermissions() {
		return requestedPermissions;
	}
}
