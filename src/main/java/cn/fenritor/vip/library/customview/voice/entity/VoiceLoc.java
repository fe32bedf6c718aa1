/*
 * Holds a place from a semantic result as three strings: the city value, the city name and the
 * district name. Each is only stored and returned.
 */
package cn.fenritor.vip.library.customview.voice.entity;

/**
 * 语义结果中的地点
 */
public class VoiceLoc {
	private String city;// 城市，说"这里"时为 CURRENT_CITY
	private String cityAddr;// 城市名
	private String areaAddr;// 区县名

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityAddr() {
		return cityAddr;
	}

	public void setCityAddr(String cityAddr) {
		this.cityAddr = cityAddr;
	}

	public String getAreaAddr() {
		return areaAddr;
	}

	public void setAreaAddr(String areaAddr) {
		this.areaAddr = areaAddr;
	}
}
