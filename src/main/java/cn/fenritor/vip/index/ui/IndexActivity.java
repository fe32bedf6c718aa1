/*
 * Sets up the main screen: starts the city-update and version-check services, loads the locally
 * stored modules that the server has switched on, and shows one of two home fragments. When a
 * positive latitude and longitude are known, it asks whether to save a history city. If the city
 * lookup then succeeds, it writes the result into shared preferences as the flight and hotel
 * defaults. The two service intents are kept so onDestroy can stop the same services.
 */
package cn.fenritor.vip.index.ui;

import android.content.Intent;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.fragment.AuvgoIndexFragment;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.CommonLocaInterface;
import cn.fenritor.vip.commonly.response.LocateCityResponse;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.index.fragment.IndexFragment;
import cn.fenritor.vip.index.logic.IndexLogic;
import cn.fenritor.vip.index.services.CheckVersionService;
import cn.fenritor.vip.index.services.UpdateCityService;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.index_layout)
public class IndexActivity extends BaseActivity{
	private Intent cityintent ;//更新城市
	private Intent checkVersionIntent ;//版本更新
	@Override
	public void initWidget() {
		cityintent = new Intent(this, UpdateCityService.class);
		checkVersionIntent = new Intent(this, CheckVersionService.class);
		startService(cityintent);
		startService(checkVersionIntent);
		//获取本地已存服务器端开启的模块
		IndexLogic.getParaComps(this, "");
		BaseFragment fm = null ;
		// The unstyled AuvgoIndexFragment is used only when the stored skin type equals the stored
		// company id. Any other pair of values selects the styled IndexFragment.
		if (SharedPreferencesUtils.get(PropertiesUtil.SKIN_TYPE).equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			//无风格首页
			fm = new AuvgoIndexFragment() ;
		}else {
			//风格首页
			fm = new IndexFragment();
		}
		// replace removes any fragment already in the container, so only the chosen home page is
		// shown.
		getSupportFragmentManager().beginTransaction().replace(R.id.index_layout_fragment, fm).commit();
		//记录定位历史城市信息
		if (VeApplication.mlatitude>0&&VeApplication.mlontitude>0) {
			CommonlyLogic.isSaveHistoryCity(new CommonLocaInterface() {
				@Override
				public void refreshCityHistory(final boolean flight, final boolean hotel,
						final boolean train) {
					CommonlyLogic.getCurrentCity(IndexActivity.this,new HotelLogic.LocationCityCallBack() {
						@Override
						public void execut(boolean isSuccess, LocateCityResponse response) {
							if(isSuccess){
								// A flight flag stores Cna and Acd as the default city, and a
								// hotel flag stores Cna and Cid. A failed lookup writes nothing.
								if(flight){SharedPreferencesUtils.put("DEFAULT_CITYNAME", response.getCna());SharedPreferencesUtils.put("DEFAULT_CITYCODE", response.getAcd());}
								if(hotel){SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", response.getCna());SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", response.getCid());}
							}
						}
					});					
				}
			});
		}
	}
	@Override
	protected void onDestroy() {
		// The services are stopped with the same intents that started them, before the base class
		// tears the activity down.
		stopService(cityintent);
		stopService(checkVersionIntent);
		super.onDestroy();
	}
	
}
