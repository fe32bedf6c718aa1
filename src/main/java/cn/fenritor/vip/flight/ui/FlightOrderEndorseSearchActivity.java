/*
 * Builds a flight search screen for changing an existing order by placing four fragments (cities,
 * dates, cabin and search button) into their containers, then pre-filling them from the flights
 * stored in CacheFlightData.endorseChoosedFlightHb. initWidget sets the title and the shared
 * static CacheFlightData.isEndorse flag, then commits one fragment transaction. onResume runs
 * initData only on the first resume. initData copies the first entry's cabin, dis and
 * flight-number prefix into the public go* fields, and sets its cities and departure date on the
 * city and day fragments. For flighttravle_type 2 with exactly two entries it also fills the back*
 * fields and the return date.
 */
package cn.fenritor.vip.flight.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.fragment.StartorArriveCityFragment;
import cn.fenritor.vip.commonly.fragment.StartorArriveDayFragment;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.response.QueryTravelStandardsResponse;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.fragment.FlightBtnSearchFragment;
import cn.fenritor.vip.flight.fragment.FlightCabinChooseFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.flightorderendorsesearchactivity_layout)
public class FlightOrderEndorseSearchActivity extends BaseActivity {

  @ViewInject(R.id.flightorderendorsesearchactivity_topview)
  TopView topview;
  @ViewInject(R.id.flightorderendorsesearch_flightshiplineral)
  LinearLayout flightshiplineral;
  @ViewInject(R.id.flightorderendorsesearch_searchorvoicebuttonlineral)
  LinearLayout searchorvoicebuttonlineral;
  @ViewInject(R.id.flightorderendorsesearch_startorarrivecitylineral)
  LinearLayout startorarrivecitylineral;
  @ViewInject(R.id.flightorderendorsesearch_startorarrivedatelineral)
  LinearLayout startorarrivedatelineral;
  private FragmentManager supportFragmentManager;
  /**
   * All three callbacks are empty, so travel-type and price events raised by the city and day
   * fragments have no effect on this screen.
   */
  private CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

    @Override
    public void refreshTravelType(int obj) {

    }

    @Override
    public void refreshTravelStandPrice(QueryTravelStandardsResponse standandprice) {

    }

    @Override
    public void againGetTravelStandPrice() {

    }
  };
  /**
   * The fragments are created with the activity, so the instances that initWidget queues are the
   * same ones initData later fills with cities and dates.
   */
  public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(3, fragmentinterface);
  public StartorArriveDayFragment dayfragment = new StartorArriveDayFragment(3, fragmentinterface);
  public FlightCabinChooseFragment cabinChooseFragment = new FlightCabinChooseFragment(1);
  public FlightBtnSearchFragment btnsearchfragment = new FlightBtnSearchFragment(1);
  private boolean isfirst = true;
  public String gohs;
  public String backhs;
  public String gocab;
  public String godis;
  public String backcab;
  public String backdis;

  @Override
  public void initWidget() {
    // initView runs before the transaction is committed, so CacheFlightData.isEndorse is already
    // true when the fragments attach.
    initView();
    supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
    // Each container gets its fragment only if that fragment is not yet added; any leftover child
    // views are removed first so the container holds only the fragment's view.
    if (!cityFragment.isAdded()) {
      if (startorarrivecitylineral.getChildCount() > 0) {
        startorarrivecitylineral.removeAllViews();
      }
      beginTransaction.replace(R.id.flightorderendorsesearch_startorarrivecitylineral, cityFragment);
    }
    if (!dayfragment.isAdded()) {
      if (startorarrivedatelineral.getChildCount() > 0) {
        startorarrivedatelineral.removeAllViews();
      }
      beginTransaction.replace(R.id.flightorderendorsesearch_startorarrivedatelineral, dayfragment);
    }
    if (!cabinChooseFragment.isAdded()) {
      if (flightshiplineral.getChildCount() > 0) {
        flightshiplineral.removeAllViews();
      }
      beginTransaction.replace(R.id.flightorderendorsesearch_flightshiplineral, cabinChooseFragment);
    }
    if (!btnsearchfragment.isAdded()) {
      if (searchorvoicebuttonlineral.getChildCount() > 0) {
        searchorvoicebuttonlineral.removeAllViews();
      }
      beginTransaction.replace(R.id.flightorderendorsesearch_searchorvoicebuttonlineral, btnsearchfragment);
    }
    // commit is asynchronous, so the fragments attach after initWidget returns, before or around
    // the first onResume.
    beginTransaction.commit();
  }

  /**
   * 填充数据
   */
  private void initData() {
    List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedFlightHb = CacheFlightData.endorseChoosedFlightHb;
    if (endorseChoosedFlightHb != null
        && endorseChoosedFlightHb.size() > 0) {
      FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedFlightHb.get(0);
      //舱位数据
      gocab = flightOrderIsEndorseLegChangeFliBean.getCab();
      godis = flightOrderIsEndorseLegChangeFliBean.getDis();
      String gofno = flightOrderIsEndorseLegChangeFliBean.getFno();
      // The prefix is taken only when the flight number is longer than two characters, e.g.
      // "CA1234" gives "CA"; a two-character or empty value leaves gohs null.
      if (!TextUtils.isEmpty(gofno) && gofno.length() > 2) {
        gohs = gofno.substring(0, 2);
      }
      //设置出发到达城市
      CityContent startcityContent = new CityContent();
      // The city name is looked up in the flight-city cache by the stored code, and the code
      // itself is set alongside it.
      startcityContent.setCityName(CacheFlightCityCompose.getInstance().getFlightCity(flightOrderIsEndorseLegChangeFliBean.getFrc()).getCityName());
      startcityContent.setCityCode(flightOrderIsEndorseLegChangeFliBean.getFrc());
      CityContent arrivecityContent = new CityContent();
      arrivecityContent.setCityName(CacheFlightCityCompose.getInstance().getFlightCity(flightOrderIsEndorseLegChangeFliBean.getToc()).getCityName());
      arrivecityContent.setCityCode(flightOrderIsEndorseLegChangeFliBean.getToc());
      cityFragment.setStartCity(startcityContent);
      cityFragment.setArriveCity(arrivecityContent);
      //设置起飞时间
      String dptdate = flightOrderIsEndorseLegChangeFliBean.getDpt().split(" ")[0];
      dayfragment.setstartdate(dptdate);
      // The return leg is read only for travel type 2 with exactly two entries; otherwise backcab,
      // backdis and backhs stay null and only the start date is set.
      if (CacheFlightData.flighttravle_type == 2 && endorseChoosedFlightHb.size() == 2) {
        FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean2 = endorseChoosedFlightHb.get(1);
        //返程起飞时间
        String tdt = flightOrderIsEndorseLegChangeFliBean2.getDpt().split(" ")[0];
        //设置返程数据
        backcab = flightOrderIsEndorseLegChangeFliBean2.getCab();
        backdis = flightOrderIsEndorseLegChangeFliBean2.getDis();
        String backfno = flightOrderIsEndorseLegChangeFliBean2.getFno();
        if (!TextUtils.isEmpty(backfno) && backfno.length() > 2) {
          backhs = backfno.substring(0, 2);
        }
        dayfragment.setArriveDate(tdt);
      }
      // Called once both dates are in place, so the day fragment refreshes with the outbound date
      // and, when present, the return date.
      dayfragment.refreshControldayshow();
    }
  }

  private void initView() {
    topview.setTitle(getResources().getString(R.string.flightorderendorsesearchactivity_title));
    CacheFlightData.isEndorse = true;
  }

  @Override
  protected void onResume() {
    // isfirst makes initData run on the first resume only, so later resumes keep whatever the
    // fragments now hold instead of resetting them from the cache.
    if (isfirst) {
      initData();
      isfirst = false;
    }
    super.onResume();
  }
}
