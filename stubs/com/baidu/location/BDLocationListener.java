// Stand-in for the Baidu location SDK: answers with the test position of the location.properties asset.
package com.baidu.location;

/**
 * 定位结果监听器
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
