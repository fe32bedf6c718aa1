/*
 * Maps the slots of a hotel voice response onto a VoiceData: check-in date, maximum price, room
 * count and a departure name taken from the location's city address. The departure code comes from
 * the first match of VeDbUtils.searchHotelCityBylike, and no arrival fields are set.
 */
package cn.fenritor.vip.library.customview.voice.response;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.library.customview.voice.entity.VoiceData;
import cn.fenritor.vip.library.customview.voice.entity.VoiceDate;
import cn.fenritor.vip.library.customview.voice.entity.VoiceLoc;

import java.util.ArrayList;

public class HotelVoiceResponse extends VoiceResponse {
	/**
	 * When null, formatToVoiceData returns an empty VoiceData.
	 */
	private HotelSemantic semantic;
	public class HotelSemantic {
		private HotelSlots slots;
		public HotelSlots getSlots() {
			return slots;
		}
		public void setSlots(HotelSlots slots) {
			this.slots = slots;
		}
		public class HotelSlots{
			private String priceMax;
			private VoiceDate checkinDate;
			private String roomCount;
			private VoiceLoc location;
			private String name;
			public String getPriceMax() {
				return priceMax;
			}
			public void setPriceMax(String priceMax) {
				this.priceMax = priceMax;
			}
			public String getRoomCount() {
				return roomCount;
			}
			public void setRoomCount(String roomCount) {
				this.roomCount = roomCount;
			}
			public VoiceDate getCheckinDate() {
				return checkinDate;
			}
			public void setCheckinDate(VoiceDate checkinDate) {
				this.checkinDate = checkinDate;
			}
			public VoiceLoc getLocation() {
				return location;
			}
			public void setLocation(VoiceLoc location) {
				this.location = location;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
		}
	}
	public HotelSemantic getSemantic() {
		return semantic;
	}
	public void setSemantic(HotelSemantic semantic) {
		this.semantic = semantic;
	}
	@Override
	public VoiceData formatToVoiceData() {
		VoiceData result=new VoiceData();
		if (semantic != null) {
			 HotelSemantic.HotelSlots slots=semantic.getSlots();
			 // Unlike the flight and train mappings, the date is copied as given with no fallback,
			 // so a blank date stays blank.
			 result.setDate(slots.getCheckinDate().getDate());
			 result.setPriceMax(slots.getPriceMax());
			 result.setRoomCount(slots.getRoomCount());
			 VoiceLoc dep = slots.getLocation();
			 result.setDepName(dep.getCityAddr());
			 //查询城市编码，当前城市时不查询
			 ArrayList<CityContent> depcityList = new ArrayList<CityContent>();
			 // When the location's city is "CURRENT_CITY" the lookup is skipped, the list stays
			 // empty, and depCode is left unset.
			 if(!"CURRENT_CITY".equals(dep.getCity())){
				 depcityList = VeDbUtils.searchHotelCityBylike(dep.getCityAddr(),"1");
			 }
			// Only the first of several matches supplies the code.
			if(!depcityList.isEmpty()){
				 result.setDepCode(depcityList.get(0).getCityCode());
			 }
		}
		return result;
	}
}
