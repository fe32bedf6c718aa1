/*
 * Orders train search results for display. totalDataList puts trains whose getCbn() is "Y" ahead
 * of the rest and moves each train's seat types with getSnu() "0" to the end. totalSeat and
 * SeatBackList sort one seat list with SortUtils. All results live in instance fields reused
 * across calls.
 */
package cn.fenritor.vip.train.logic;

import cn.fenritor.vip.commonly.utils.SortUtils;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.train.entity.TrainData;

import java.util.ArrayList;
import java.util.List;

public class TrainAssembleListData {
	/**
	 * Never cleared here, so a second call on the same instance appends to the trains from the
	 * first call.
	 */
	public List<TrainData> kxsTrainDatas = new ArrayList<TrainData>();// 可销售
	public List<TrainData> bxsTrainDatas = new ArrayList<TrainData>();// 不销售list
	private List<SeatTypes> ypstps = new ArrayList<SeatTypes>();// 有票的stpsList
	private List<SeatTypes> unticketedSeatTypes = new ArrayList<SeatTypes>();// 无票的stpsList
	List<SeatTypes> totalliat = new ArrayList<SeatTypes>();
	List<SeatTypes> meipiaoliat = new ArrayList<SeatTypes>();

	public List<TrainData>  totalDataList(List<TrainData> totalDataList) {

		for (TrainData itme : totalDataList) {
			if("Y".equals(itme.getCbn())){
				kxsTrainDatas.add(itme);
			}else{
				bxsTrainDatas.add(itme);
			}
		} 
		// Appending keeps input order within each group, e.g. cbn Y,N,Y gives Y,Y,N.
		kxsTrainDatas.addAll(bxsTrainDatas);
		if (!kxsTrainDatas.isEmpty()) {
			int itmesize = kxsTrainDatas.size(); 
			for (int i = 0; i < itmesize; i++) { 
				if (kxsTrainDatas.get(i).getStps() == null) {
					continue;
				}
				ypstps.clear();
				unticketedSeatTypes.clear();
				int kxsSize = kxsTrainDatas.get(i).getStps().size();
				for (int j = 0; j < kxsSize; j++) {
					if (kxsTrainDatas.get(i).getStps() != null) {   
						if (!"0".equals(kxsTrainDatas.get(i).getStps().get(j).getSnu())) { 
							ypstps.add(kxsTrainDatas.get(i).getStps().get(j));
						} else {
							unticketedSeatTypes.add(kxsTrainDatas.get(i).getStps().get(j));  
						}  
					}
				}  
				// Seats with tickets come first and "0" seats last, with relative order kept: snu
				// 0,5,0,12 becomes 5,12,0,0. The train's own list is rewritten in place.
				ypstps.addAll(unticketedSeatTypes);
				kxsTrainDatas.get(i).getStps().clear();
				kxsTrainDatas.get(i).getStps().addAll(ypstps); 
			}  
		} 
		return kxsTrainDatas;
	}

	public List<SeatTypes> totalSeat(List<SeatTypes> stps) {
		// These shared lists are the return value, so the next totalSeat or SeatBackList call
		// empties a list returned earlier.
		totalliat.clear();
		meipiaoliat.clear();
		if (stps != null) {

			for (int i = 0; i < stps.size(); i++) {
				if (!"0".equals(stps.get(i).getSnu())
						&& !"无".equals(stps.get(i).getSnu())) {
					totalliat.add(stps.get(i));
				} else {
					meipiaoliat.add(stps.get(i));
				}
			}
			SortUtils.sortTrainByList(totalliat, 1);
			totalliat.addAll(meipiaoliat);
		}
		return totalliat;
	}
	public List<SeatTypes> SeatBackList(List<SeatTypes> stps) {
		totalliat.clear();
		meipiaoliat.clear();
	if (stps != null) {
		for (int i = 0; i < stps.size(); i++) {
			if (!"0".equals(stps.get(i).getSnu())
					&& !"无".equals(stps.get(i).getSnu())) {
				totalliat.add(stps.get(i));
			} else {
				meipiaoliat.add(stps.get(i));
			}
		}
	}
	// Unlike totalSeat, seat types with snu "0" or "无" are dropped, and null input yields an empty
	// list.
	SortUtils.sortTrainByList(totalliat, 1);
	return totalliat;
}
}
