/*
 * Maps the slots of a flight voice response onto a VoiceData by overriding formatToVoiceData. The
 * nested FlightSemantic and FlightSlots hold the start date and the start and end locations.
 * formatToVoiceData copies the date, or falls back to a computed one, and picks a departure and an
 * arrival name from the two locations. It then looks each name up with
 * CacheFlightCityCompose.searchCityByLike and fills the city codes from the first match.
 */
package cn.fenritor.vip.library.customview.voice.response;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.voice.entity.VoiceData;
import cn.fenritor.vip.library.customview.voice.entity.VoiceDate;
import cn.fenritor.vip.library.customview.voice.entity.VoiceLoc;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightVoiceResponse extends VoiceResponse {

	public FlightSemantic getSemantic() {
		return semantic;
	}
	public void setSemantic(FlightSemantic semantic) {
		this.semantic = semantic;
	}
	private FlightSemantic semantic;
	
	public class FlightSemantic {
		public FlightSlots getSlots() {
			return slots;
		}
		public void setSlots(FlightSlots slots) {
			this.slots = slots;
		}
		private FlightSlots slots;
		public class FlightSlots{
			private VoiceDate startDate;//起飞时间
			private VoiceLoc startLoc;//起飞城市
			private VoiceLoc endLoc;//到达城市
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
		// When semantic or its slots are null, an empty VoiceData is returned rather than null.
		if (semantic != null) {
			FlightSemantic.FlightSlots slots = semantic.getSlots();
			if(slots!=null){
			// A null start date or a blank date string, for example "" or "  ", falls back to
			// VeDate.getNextDay applied to VeDate.getStringDateShort() with "1".
			if (slots.getStartDate()!=null&&StringUtils.isNotBlank(slots.getStartDate().getDate())) {
				result.setDate(slots.getStartDate().getDate());
			} else {
				result.setDate(VeDate.getNextDay(VeDate.getStringDateShort(),"1"));
			}
			VoiceLoc dep = slots.getStartLoc();
			String depName;
			// The city address wins; the area address is used only when the city address is blank.
			if(StringUtils.isNotBlank(dep.getCityAddr())){
				 depName = dep.getCityAddr();
			}else{
				 depName = dep.getAreaAddr();
			}
			result.setDepName(depName);
			//查询城市编码
			CacheFlightCityCompose compose=new CacheFlightCityCompose();
			List<CityContent> depcityList=compose.searchCityByLike(depName, "1");
			// Only the first match is used; with no match depCode stays unset while depName is
			// already set.
			if(!depcityList.isEmpty()){
				result.setDepCode(depcityList.get(0).getCityCode());
				// The matched code is also passed to ToastUtils.Toast_default.
				ToastUtils.Toast_default(depcityList.get(0).getCityCode());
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
			List<CityContent> arrcityList=compose.searchCityByLike(cityAddr, "1");
			if(!arrcityList.isEmpty()){
				result.setArrCode(arrcityList.get(0).getCityCode());
				ToastUtils.Toast_default(arrcityList.get(0).getCityCode());
			}
			}
		}
		return result;
	}
}
