package cn.fenritor.vip.hotel.entity;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class PriceInfo {
}
