/*
 * Holds the departure and arrival city pickers for flight (type 0), train (type 1) and hotel (type
 * 2) searches, plus a type 3 variant whose pickers do not open. initDefaultCity fills both
 * BarButtons from saved preferences or fixed fallbacks and stores a CityContent in each button's
 * tag; those tags are what getDepartCityContent and getArriveCityContent return. A picked city is
 * saved to preferences and the tag, after which fragmentinterface refetches the travel standard.
 * saveCityData writes the tags back to the same keys.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.vip.commonly.activity.CityListActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.utils.AnimatorUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.BarButton;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 类型0：飞机城市Fragment
 * 
 * 类型1：火车城市Fragment
 */
@SuppressLint("NewApi")
public class StartorArriveCityFragment extends BaseFragment implements
		View.OnClickListener {

	// 是否没有改变
	private boolean noChange = true;

	/**
	 * from_city's tag always holds the departure city and to_city's tag the arrival city. Which
	 * button's text shows which city depends on noChange.
	 */
	private BarButton from_city, to_city;
	private ImageView change_city, backimgviewline;

	/**
	 * 0 is flight, 1 is train, 2 is hotel with only a departure city, and 3 disables the pickers.
	 * initDefaultCity sets no defaults for type 3.
	 */
	private int type = 0;

	private CommonFragmentInterface fragmentinterface;

	public StartorArriveCityFragment(int type,CommonFragmentInterface fragmentinterface) {
		this.type = type;
		this.fragmentinterface=fragmentinterface;
	}

	public StartorArriveCityFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.startorarrivecityfragment, container,
				false);
		from_city = (BarButton) view.findViewById(R.id.flight_search_from_city);
		to_city = (BarButton) view.findViewById(R.id.flight_search_to_city);
		backimgviewline = (ImageView) view
				.findViewById(R.id.flight_search_to_city_line);
		change_city = (ImageView) view
				.findViewById(R.id.flight_search_change_city);

		if (type == 1) {
			change_city.setImageResource(R.drawable.ic_change_train);
		}
		// Type 3 hides the swap icon and disables the buttons. setOnClickListener in onViewCreated
		// makes the buttons clickable again, so the type check in onClick is what keeps the picker
		// closed.
		if (type == 3) {
			change_city.setVisibility(View.INVISIBLE);
			from_city.setClickable(false);
			to_city.setClickable(false);
		}

		initDefaultCity();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		from_city.setOnClickListener(this);
		to_city.setOnClickListener(this);
		change_city.setOnClickListener(this);
		initView();
		super.onViewCreated(view, savedInstanceState);
	}

	private void initView() {
		// A hotel search needs one city, so the arrival button, its divider line and the swap icon
		// are hidden, and from_city gets its own icon.
		if (type == 2) {
			to_city.setTitle("出 发 地");
			from_city.setLeftImage(getActivity().getResources().getDrawable(
					R.drawable.personal_center_15));
			to_city.setVisibility(View.GONE);
			backimgviewline.setVisibility(View.GONE);
			change_city.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
			// 100 is the departure picker started from onClick. The pick is saved under the type's
			// departure keys, which initDefaultCity and setHistoryCity read on the next start.
			case 100:
				CityContent cc = (CityContent) data
						.getSerializableExtra("cityContent");
				if (type == 0) {
					SharedPreferencesUtils.put("flight_fromCode",
							cc.getCityCode());
					SharedPreferencesUtils.put("flight_fromCity",
							cc.getCityName());
				} else if (type == 1) {
					SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME",
							cc.getCityName());
					SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE",
							cc.getCityCode());
				} else if (type == 2) {
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME",
							cc.getCityName());
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE",
							cc.getCityCode());
				}
				if (cc != null) {
					from_city.setTag(cc);
					// A swap exchanges only the tags, not the texts, so after an odd number of
					// swaps the departure name belongs in to_city's text.
					if (noChange) {
						from_city.setValue(cc.getCityName());
					} else {
						to_city.setValue(cc.getCityName());
					}
				}
				//选择值后,重新取差标
				fragmentinterface.againGetTravelStandPrice();
				break;
			// 101 is the arrival picker. Hotel has no branch here because its arrival button is
			// hidden.
			case 101:
				CityContent ccc = (CityContent) data
						.getSerializableExtra("cityContent");
				if (type == 0) {
					SharedPreferencesUtils.put("flight_toCode",
							ccc.getCityCode());
					SharedPreferencesUtils.put("flight_toCity",
							ccc.getCityName());
				} else if (type == 1) {
					SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME",
							ccc.getCityName());
					SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE",
							ccc.getCityCode());
				}
				if (ccc != null) {
					to_city.setTag(ccc);
					if (noChange) {
						to_city.setValue(ccc.getCityName());
					} else {
						from_city.setValue(ccc.getCityName());
					}
				}
				// Compares the picked cities (the tags the search reads) and only warns. The pick
				// is kept, and the travel standard is still fetched again.
				if (((CityContent) to_city.getTag()).getCityCode().equals(((CityContent) from_city.getTag()).getCityCode())) {
					ToastUtils.Toast_default("出发城市不能与到达城市相同");
				}
				//选择值后,重新取差标
				fragmentinterface.againGetTravelStandPrice();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Follows the same tag and text rule as a picker result, but saves nothing to preferences and
	 * does not refetch the travel standard.
	 */
	public void setStartCity(CityContent cityContent) {
		if (cityContent != null) {
			from_city.setTag(cityContent);
			if (noChange) {
				from_city.setValue(cityContent.getCityName());
			} else {
				to_city.setValue(cityContent.getCityName());
			}
		}

	}

	public void setArriveCity(CityContent cityContent) {
		if (cityContent != null) {
			to_city.setTag(cityContent);
			if (noChange) {
				to_city.setValue(cityContent.getCityName());
			} else {
				from_city.setValue(cityContent.getCityName());
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_search_from_city:
			if (type != 3) {
				Intent fromIntent = new Intent(v.getContext(),
						CityListActivity.class);
				Bundle fromBundle = new Bundle();
				// Passes the type as MODEL and the button's current tag as CURRENT_CITY. The
				// picked city comes back through onActivityResult under request code 100.
				fromBundle.putInt("MODEL", type);
				fromBundle.putSerializable("CURRENT_CITY",
						(CityContent) from_city.getTag());
				fromIntent.putExtras(fromBundle);
				startActivityForResult(fromIntent, 100);
			}
			break;
		case R.id.flight_search_to_city:
			if (type != 3) {
				Intent toIntent = new Intent(v.getContext(),
						CityListActivity.class);
				Bundle toBundle = new Bundle();
				toBundle.putInt("MODEL", type);
				toBundle.putSerializable("CURRENT_CITY",
						(CityContent) to_city.getTag());
				toIntent.putExtras(toBundle);
				startActivityForResult(toIntent, 101);
			}
			break;
		case R.id.flight_search_change_city:
			// The animation moves the texts and flips noChange, and then the tags are exchanged.
			// For a trip from A to B, one tap makes the departure tag B while from_city's text
			// still reads A.
			change_person(from_city, to_city);
			CityContent temp = (CityContent) from_city.getTag();
			from_city.setTag(to_city.getTag());
			to_city.setTag(temp);
			break;
		default:
			break;
		}
	}

	/**
	 * 城市切换动画
	 * 
	 * @param fromView
	 * @param toView
	 */
	private void change_person(BarButton fromView, BarButton toView) {
		// Uses translateYCity while the texts are in their first places and translateYCity2 once
		// swapped, with the direction flags reversed. It then toggles noChange, so each tap
		// alternates between the two.
		if (noChange) {
			AnimatorUtils.translateYCity(fromView.getTextView(), true,
					fromView.getHeight());
			AnimatorUtils.translateYCity(toView.getTextView(), false,
					toView.getHeight());
		} else {
			AnimatorUtils.translateYCity2(fromView.getTextView(), false,
					fromView.getHeight());
			AnimatorUtils.translateYCity2(toView.getTextView(), true,
					toView.getHeight());
		}
		if (noChange) {
			noChange = false;
		} else {
			noChange = true;
		}
	}

	/**
	 * Train and hotel try the saved history first, then a saved default, then a fixed city. Flight
	 * takes the saved default or a fixed departure plus a fixed arrival, and then lets
	 * setHistoryCity override both.
	 */
	private void initDefaultCity() {
		if (type == 0) {// 飞机
			String defaultCityName = SharedPreferencesUtils
					.get("DEFAULT_CITYNAME");
			String defaultCityCode = SharedPreferencesUtils
					.get("DEFAULT_CITYCODE");
			if (StringUtils.isNotBlank(defaultCityName)
					&& StringUtils.isNotBlank(defaultCityCode)) {
				from_city.setValue(defaultCityName);
				from_city.setCode(defaultCityCode);
			}else{
				from_city.setValue("武汉");
				from_city.setCode("WUH");
			}
			to_city.setCode("PEK");
			to_city.setValue("北京首都");

			setHistoryCity();
		} else if (type==1) {//火车
			String historyCityName = SharedPreferencesUtils
					.get("TRAIN_HISTORY_CITYNAME");
			String historyCityCode = SharedPreferencesUtils
					.get("TRAIN_HISTORY_CITYCODE");
			if (StringUtils.isNotBlank(historyCityName)
					&& StringUtils.isNotBlank(historyCityCode)) {
				from_city.setCode(historyCityCode);
				from_city.setValue(historyCityName);
			} else {
				String cityName = SharedPreferencesUtils
						.get("TRAIN_DEPAIT_CITYNAME");
				String cityCode = SharedPreferencesUtils
						.get("TRAIN_DEPAIT_CITYCODE");
				if (StringUtils.isNotBlank(cityName)
						&& StringUtils.isNotBlank(cityCode)) {
					from_city.setCode(cityCode);
					from_city.setValue(cityName);
				} else {
					from_city.setValue("武汉");
					from_city.setCode("WHN");
				}
			}

			String cityName_to = SharedPreferencesUtils
					.get("TRAIN_ARRIVE_CITYNAME");
			String cityCode_to = SharedPreferencesUtils
					.get("TRAIN_ARRIVE_CITYCODE");
			if (StringUtils.isNotBlank(cityName_to)
					&& StringUtils.isNotBlank(cityCode_to)) {
				to_city.setValue(cityName_to);
				to_city.setCode(cityCode_to);
			} else {
				to_city.setValue("北京");
				to_city.setCode("BJP");
			}
		} else if (type == 2) { //酒店hotel
			String checkCityName = SharedPreferencesUtils
					.get("HOTEL_CITY_HISTORY_NAME");
			String checkCityCode = SharedPreferencesUtils
					.get("HOTEL_CITY_HISTORY_CODE");
			if (StringUtils.isNotBlank(checkCityName)
					&& StringUtils.isNotBlank(checkCityCode)) {
				from_city.setCode(checkCityCode); //历史城市
				from_city.setValue(checkCityName);
			} else {
				String dafaultCityName = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME");
				String dafaultCityCode = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE");
				if(StringUtils.isNotBlank(dafaultCityName)&&StringUtils.isNotBlank(dafaultCityCode)){
					from_city.setCode(dafaultCityCode); //默认城市
					from_city.setValue(dafaultCityName);
				} else {
					from_city.setCode("10458"); //默认城市
					from_city.setValue("武汉");
				}
			}
		}
		// Tags are built from whatever the buttons now hold, so for type 3, which sets nothing
		// above, they come from the buttons' existing value and code. Hotel leaves to_city without
		// a tag.
		CityContent from = new CityContent();
		from.setCityName(from_city.getValue());
		from.setCityCode(from_city.getCode());
		from_city.setTag(from);

		if (type != 2) {
			CityContent to = new CityContent();
			to.setCityName(to_city.getValue());
			to.setCityCode(to_city.getCode());
			to_city.setTag(to);
		}
	}

	/**
	 * Replaces the flight pair with the last saved search. Each side changes only when both its
	 * code and name are stored and neither is empty or the text null, so a half-saved side keeps
	 * its default.
	 */
	public void setHistoryCity() {
		if (!"".equals(
				SharedPreferencesUtils.get("flight_fromCode"))
				&& !"".equals(
						SharedPreferencesUtils
								.get("flight_fromCity"))
				&& !("null".equals(SharedPreferencesUtils
						.get("flight_fromCode")))
				&& !("null".equals(SharedPreferencesUtils
						.get("flight_fromCity")))) {
			from_city.setCode(SharedPreferencesUtils
					.get("flight_fromCode"));
			from_city.setValue(SharedPreferencesUtils
					.get("flight_fromCity"));
		}
		if (!"".equals(
				SharedPreferencesUtils.get("flight_toCode"))
				&& !"".equals(
						SharedPreferencesUtils
								.get("flight_toCity"))
				&& !("null"
						.equals(SharedPreferencesUtils
								.get("flight_toCode")))
				&& !("null"
						.equals(SharedPreferencesUtils
								.get("flight_toCity")))) {
			to_city.setCode(SharedPreferencesUtils
					.get("flight_toCode"));
			to_city.setValue(SharedPreferencesUtils
					.get("flight_toCity"));
		}
	}

	/**
	 * Returns a value only after onCreateView has set the tags. The result reflects both picks and
	 * swaps.
	 */
	public CityContent getDepartCityContent() {
		return (CityContent) from_city.getTag();
	}

	public CityContent getArriveCityContent() {
		return (CityContent) to_city.getTag();
	}

	/**
	 * Writes the current tags under the same keys initDefaultCity reads. Hotel saves only the
	 * departure city and type 3 saves nothing; the arrival tag is read only for non-hotel types
	 * because hotel never sets one.
	 */
	public void saveCityData() {
		CityContent departCityContent = getDepartCityContent();
		CityContent arriveCityContent = null;
		if (type != 2) {
			arriveCityContent = getArriveCityContent();
		}
		if (type == 0) { //飞机
			SharedPreferencesUtils.put("flight_fromCode",
					departCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_fromCity",
					departCityContent.getCityName());
			SharedPreferencesUtils
					.put("flight_toCode", arriveCityContent.getCityCode());
			SharedPreferencesUtils
					.put("flight_toCity", arriveCityContent.getCityName());
		} else if (type == 1) { //火车
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME",
					departCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE",
					departCityContent.getCityCode());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME",
					arriveCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE",
					arriveCityContent.getCityCode());
		} else if (type == 2) { //酒店hotel
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME",
					departCityContent.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE",
					departCityContent.getCityCode());
		}
	}


}
