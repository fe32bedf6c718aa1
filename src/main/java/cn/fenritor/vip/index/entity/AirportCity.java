/*
 * Holds one airport or station record with short-named string fields and turns it into the app's
 * FlightCity or FlightHotCity objects. Both converters copy the same eight fields and upper-case
 * aen, while icc and cty are copied by neither.
 */
package cn.fenritor.vip.index.entity;

import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.entity.FlightHotCity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class AirportCity implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String acd;//机场三字码
    private String ccd;//城市三字码
    private String cnm;//城市名称
    private String apn;//机场名称
    private String asn;//机场简短名称
    private String aen;//城市英文全拼
    private String sen;//首字母
    private String dfg;//国内国际  1国内，2国际
    private String icc;//城市区号
    private String cty;//城市类型  city机场 station火车站

    public String getAcd()
    {
        return acd;
    }

    public void setAcd(String acd)
    {
        this.acd = acd;
    }

    public String getCcd()
    {
        return ccd;
    }

    public void setCcd(String ccd)
    {
        this.ccd = ccd;
    }

    public String getCnm()
    {
        return cnm;
    }

    public void setCnm(String cnm)
    {
        this.cnm = cnm;
    }

    public String getApn()
    {
        return apn;
    }

    public void setApn(String apn)
    {
        this.apn = apn;
    }

    public String getAsn()
    {
        return asn;
    }

    public void setAsn(String asn)
    {
        this.asn = asn;
    }

    public String getAen()
    {
        return aen;
    }

    public void setAen(String aen)
    {
        this.aen = aen;
    }

    public String getSen()
    {
        return sen;
    }

    public void setSen(String sen)
    {
        this.sen = sen;
    }

    public String getDfg()
    {
        return dfg;
    }

    public void setDfg(String dfg)
    {
        this.dfg = dfg;
    }

    public String getIcc()
    {
        return icc;
    }

    public void setIcc(String icc)
    {
        this.icc = icc;
    }

    public String getCty()
    {
        return cty;
    }

    public void setCty(String cty)
    {
        this.cty = cty;
    }

    /**
     * Field by field, acd goes to the airport code, ccd to the city code, cnm to the city name,
     * apn and asn to the airport names, sen to the short name and dfg to setGngj.
     */
    public FlightCity changeTo()
    {
        FlightCity city = new FlightCity();
        city.setAirportCode(acd);
        city.setCityCode(ccd);
        city.setCityName(cnm);
        // A blank aen turns into "" rather than null; e.g. "beijing" becomes "BEIJING", and null
        // or "  " becomes "".
        city.setCityeName(StringUtils.isNotBlank(aen)?(aen).toUpperCase():"");
        city.setShoteName(sen);
        city.setAirportName(apn);
        city.setAirportshotName(asn);
        city.setGngj(dfg);
        return city;
    }

    /**
     * Fills a FlightHotCity with the same mapping as changeTo, including the upper-case aen rule.
     */
    public FlightHotCity changeToHot(){
        FlightHotCity flightHotCity = new FlightHotCity();
        flightHotCity.setCityCode(ccd);
        flightHotCity.setAirportCode(acd);
        flightHotCity.setCityName(cnm);
        flightHotCity.setCityeName(StringUtils.isNotBlank(aen)?(aen).toUpperCase():"");
        flightHotCity.setShoteName(sen);
        flightHotCity.setAirportName(apn);
        flightHotCity.setAirportshotName(asn);
        flightHotCity.setGngj(dfg);
        return flightHotCity;
    }
}
