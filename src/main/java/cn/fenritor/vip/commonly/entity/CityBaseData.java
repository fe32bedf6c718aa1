/*
 * Base type for city sources, each of which converts itself into the shared CityContent form.
 */
package cn.fenritor.vip.commonly.entity;

public abstract class CityBaseData {

	public  abstract CityContent changeTo();
}
