// Stand-in for the Baidu location SDK: answers with the test position of the location.properties asset.
package com.baidu.location;

/**
 * 定位选项。Only the scan span changes what the stand-in does; the rest is kept as given.
 */
public class LocationClientOption {
	LocationMode locationMode;
	boolean openGps;
	String coorType;
	int scanSpan;
	boolean isNeedAddress;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	public void setCoorType(String type) {
		coorType = type;
	}

	/** Milliseconds between fixes while started; under 1000 means one fix per start(). */
	public void setScanSpan(int span) {
		scanSpan = span;
	}

	public void setIsNeedAddress(boolean need) {
		isNeedAddress = need;
	}

	public enum LocationMode {
		Hight_Accuracy
	}
}
