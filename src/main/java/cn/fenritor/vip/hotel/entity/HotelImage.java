/*
 * Serializable type with no fields, so an image entry keeps none of its data.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 酒店图片（HotelInfoResponse 的 ims 项）；程序不读取它的任何字段
 */
public class HotelImage implements Serializable {
	private static final long serialVersionUID = 1L;
}
