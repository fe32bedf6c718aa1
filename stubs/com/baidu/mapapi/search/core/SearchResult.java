// Stand-in for the Baidu map SDK's search: keeps the app's geocoding listener.
package com.baidu.mapapi.search.core;

/**
 * 检索结果的公共部分：错误码
 */
public class SearchResult {
	public ERRORNO error;

	public enum ERRORNO {
		NO_ERROR
	}
}
