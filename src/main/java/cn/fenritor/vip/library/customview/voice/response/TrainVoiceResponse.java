/*
 * Maps the slots of a train voice response onto a VoiceData by overriding formatToVoiceData. The
 * nested TrainSemantic and TrainSlots hold the start date, the start and end locations, and
 * category, seat and type strings. Only the date and the two locations reach the result. Each
 * location name is looked up with VeDbUtils.searchTrainCityBylike, and the city code of the first
 * match is stored.
 */
package cn.fenritor.vip.library.customview.voice.response;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.voice.entity.VoiceData;
import cn.fenritor.vip.library.customview.voice.entity.VoiceDate;
import cn.fenritor.vip.library.customview.voice.entity.VoiceLoc;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainVoiceResponse extends VoiceResponse {
	private TrainSemantic semantic;
	public TrainSemantic getSemantic() {
		return semantic;
	}
	public void setSemantic(TrainSemantic semantic) {
		this.semantic = semantic;
	}
	
	public class TrainSemantic {
		private TrainSlots slots;
		public TrainSlots getSlots() {
			return slots;
		}
		public void setSlots(TrainSlots slots) {
			this.slots = slots;
		}
		public class TrainSlots{
			private VoiceDate startDate;//出发时间
			private VoiceLoc startLoc;//出发城市
			private VoiceLoc endLoc;//到达城市
			private String category;//车次类型
			private String seat;//座位类型
			private String type;
			public String getType() {
				return type;
			}
			public void setType(String type) {
				this.type = type;
			}
			public String getSeat() {
				return seat;
			}
			public void setSeat(String seat) {
				this.seat = seat;
			}
			public String getCategory() {
				return category;
			}
			public void setCategory(String category) {
				this.category = category;
			}
			public VoiceDate getStartDate() {
				return startDate;
			}
			public void setStartDate(VoiceDate startDate) {
				this.startDate = startDate;
			}
			public VoiceLoc getStartLoc() {
				return startLoc;
			}
			public void setStartLoc(VoiceLoc startLoc) {
				this.startLoc = startLoc;
			}
			public VoiceLoc getEndLoc() {
				return endLoc;
			}
			public void setEndLoc(VoiceLoc endLoc) {
				this.endLoc = endLoc;
			}
		}
	}
	@Override
	public VoiceData formatToVoiceData() {
		VoiceData result=new VoiceData();
		// A null semantic yields an empty VoiceData.
		if (semantic != null) {
			 TrainSemantic.TrainSlots slots=semantic.getSlots();
			 // A null start date or a blank date string falls back to
			 // VeDate.getNextDay(VeDate.getStringDateShort(), "1"); for example, a date of ""
			 // takes the fallback.
			 if(slots.getStartDate()!=null&&StringUtils.isNotBlank(slots.getStartDate().getDate())){
				 result.setDate(slots.getStartDate().getDate());
			 }else{
				 result.setDate(VeDate.getNextDay(VeDate.getStringDateShort(),"1"));
			 }
			 VoiceLoc dep = slots.getStartLoc();
			 String depNmae;
			 // Prefers the city address; the area address is used when the city address is null,
			 // empty or whitespace.
			 if(StringUtils.isNotBlank(dep.getCityAddr())){
				 depNmae = dep.getCityAddr();
			 }else{
				 depNmae = dep.getAreaAddr();
			 }
			 result.setDepName(depNmae);
			 //查询城市编码
			 ArrayList<CityContent> depcityList = VeDbUtils.searchTrainCityBylike(depNmae);
			// With no match depCode stays unset, but depName keeps the chosen name.
			if(!depcityList.isEmpty()){
				 result.setDepCode(depcityList.get(0).getCityCode());
			 }
			VoiceLoc arr = slots.getEndLoc();
			String cityAddr;
			// Same choice as for departure: city address first, area address when it is blank.
			if(StringUtils.isNotBlank(arr.getCityAddr())){
				 cityAddr = arr.getCityAddr();
			 }else{
				 cityAddr = arr.getAreaAddr();
			 }
			result.setArrName(cityAddr);
			 //查询城市编码
			 ArrayList<CityContent> arrcityList = VeDbUtils.searchTrainCityBylike(cityAddr);
			if(!arrcityList.isEmpty()){
				 result.setArrCode(arrcityList.get(0).getCityCode());
			 }
		}
		return result;
	}

}
