// Stand-in for the Baidu map SDK: keeps what the app puts on the map and draws nothing.
package com.baidu.mapapi.map;

/**
 * 地图上的兴趣点。The stand-in draws no map, so no point of interest is ever tapped.
 */
public class MapPoi {
}
