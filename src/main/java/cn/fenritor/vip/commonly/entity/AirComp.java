/*
 * Maps one row of the airlines table to an object through the annotation-driven database layer.
 * Each field is bound to the column named in its annotation, and the airline code serves as the
 * row key; the class holds data only.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.library.xutils.db.annotation.Column;
import cn.fenritor.vip.library.xutils.db.annotation.Id;
import cn.fenritor.vip.library.xutils.db.annotation.Table;

@Table(name="airlines")
public class AirComp {
    /**
     * The airline code is the row key, so codes must be unique within the table.
     */
    @Id
    @Column(column="aircode")
	private String airCode;//航空公司编码
    @Column(column="allname")
	private String allName;//航空公司名称
    @Column(column="shotname")
    private String shotName;//航司简称 
    /**
     * This field is stored in the column nationality even though its name differs, so queries must
     * use the column name.
     */
    @Column(column="nationality")
    private String gngj;//国内国际
    @Column(column="airnumber")
    private String airNumber;//航司代号
	public String getAirCode() {
		return airCode;
	}
	public void setAirCode(String airCode) {
		this.airCode = airCode;
	}
	public String getAllName() {
		return allName;
	}
	public void setAllName(String allName) {
		this.allName = allName;
	}
	public String getShotName() {
		return shotName;
	}
	public void setShotName(String shotName) {
		this.shotName = shotName;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	public String getAirNumber() {
		return airNumber;
	}
	public void setAirNumber(String airNumber) {
		this.airNumber = airNumber;
	}
}
