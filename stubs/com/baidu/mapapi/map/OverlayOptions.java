// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

/**
 * 覆盖物的选项：BaiduMap.addOverlay 由它生成覆盖物
 */
public abstract class OverlayOptions {
	abstract Overlay newOverlay();
}
