/*
 * Carries one leg's price breakdown for the price-detail popup: passenger counts, per-person
 * ticket, airport-construction and fuel amounts for each passenger type, plus insurance, delivery,
 * service and rebate figures. FlightCommonLogic.addPriceRows reads it and turns each positive
 * count into a row of unit price times count. The object does no arithmetic itself, and any field
 * left unset stays 0, which hides the matching row.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 一个航段的价格明细,供价格明细弹窗显示
 */
@SuppressWarnings("serial")
public class FlightTicketDetailPrice implements Serializable {
	/**
	 * When empty, addPriceRows titles the leg 机票 for a one-way trip, or 去程/返程 when a return leg is
	 * shown too.
	 */
	private String titlevalue;//标题
	private int adultCount;//成人数
	private int childrenCount;//儿童数
	private int badyCount;//婴儿数
	private double ticketPriceAdult;//成人票价
	private double ticketPriceChildren;//儿童票价
	private double ticketPriceBady;//婴儿票价
	/**
	 * Each builder amount is added to the fuel amount of the same passenger type and shown as one
	 * row; adult builder 50 plus fuel 20 gives a single row of 70 times adultCount.
	 */
	private double flightAdultBulider;//成人机建
	private double flightChildrenBulider;//儿童机建
	private double flightBadyBulider;//婴儿机建
	private double flightAdultFuel;//成人燃油
	private double flightChildrenFuel;//儿童燃油
	private double flightBadyFuel;//婴儿燃油
	/**
	 * Shown only when above 0, multiplied by adultCount and listed the same way as the charges.
	 */
	private double fandianPriceAdult;//成人返点
	/**
	 * Counts policies per traveller: the popup multiplies it by adults plus children plus infants,
	 * so 1 with 3 travellers shows x3; at 0 the insurance row is left out.
	 */
	private int insuranceCount;//保险份数
	private double insurancePrice;//保险单价
	/**
	 * A flat amount, shown once without a multiplier and only when above 0.
	 */
	private double journeyPrice;//行程单配送费
	/**
	 * Charged per traveller with infants included, so 2 adults and 1 infant show it x3.
	 */
	private double servicePrice;//服务费

	public String getTitlevalue() {
		return titlevalue;
	}
	public void setTitlevalue(String titlevalue) {
		this.titlevalue = titlevalue;
	}
	public int getAdultCount() {
		return adultCount;
	}
	public void setAdultCount(int adultCount) {
		this.adultCount = adultCount;
	}
	public int getChildrenCount() {
		return childrenCount;
	}
	public void setChildrenCount(int childrenCount) {
		this.childrenCount = childrenCount;
	}
	public int getBadyCount() {
		return badyCount;
	}
	public void setBadyCount(int badyCount) {
		this.badyCount = badyCount;
	}
	public double getTicketPriceAdult() {
		return ticketPriceAdult;
	}
	public void setTicketPriceAdult(double ticketPriceAdult) {
		this.ticketPriceAdult = ticketPriceAdult;
	}
	public double getTicketPriceChildren() {
		return ticketPriceChildren;
	}
	public void setTicketPriceChildren(double ticketPriceChildren) {
		this.ticketPriceChildren = ticketPriceChildren;
	}
	public double getTicketPriceBady() {
		return ticketPriceBady;
	}
	public void setTicketPriceBady(double ticketPriceBady) {
		this.ticketPriceBady = ticketPriceBady;
	}
	public double getFlightAdultBulider() {
		return flightAdultBulider;
	}
	public void setFlightAdultBulider(double flightAdultBulider) {
		this.flightAdultBulider = flightAdultBulider;
	}
	public double getFlightChildrenBulider() {
		return flightChildrenBulider;
	}
	public void setFlightChildrenBulider(double flightChildrenBulider) {
		this.flightChildrenBulider = flightChildrenBulider;
	}
	public double getFlightBadyBulider() {
		return flightBadyBulider;
	}
	public void setFlightBadyBulider(double flightBadyBulider) {
		this.flightBadyBulider = flightBadyBulider;
	}
	public double getFlightAdultFuel() {
		return flightAdultFuel;
	}
	public void setFlightAdultFuel(double flightAdultFuel) {
		this.flightAdultFuel = flightAdultFuel;
	}
	public double getFlightChildrenFuel() {
		return flightChildrenFuel;
	}
	public void setFlightChildrenFuel(double flightChildrenFuel) {
		this.flightChildrenFuel = flightChildrenFuel;
	}
	public double getFlightBadyFuel() {
		return flightBadyFuel;
	}
	public void setFlightBadyFuel(double flightBadyFuel) {
		this.flightBadyFuel = flightBadyFuel;
	}
	public double getFandianPriceAdult() {
		return fandianPriceAdult;
	}
	public void setFandianPriceAdult(double fandianPriceAdult) {
		this.fandianPriceAdult = fandianPriceAdult;
	}
	public int getInsuranceCount() {
		return insuranceCount;
	}
	public void setInsuranceCount(int insuranceCount) {
		this.insuranceCount = insuranceCount;
	}
	public double getInsurancePrice() {
		return insurancePrice;
	}
	public void setInsurancePrice(double insurancePrice) {
		this.insurancePrice = insurancePrice;
	}
	public double getJourneyPrice() {
		return journeyPrice;
	}
	public void setJourneyPrice(double journeyPrice) {
		this.journeyPrice = journeyPrice;
	}
	public double getServicePrice() {
		return servicePrice;
	}
	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}
}
