/*
 * Builds the app's home screen: a grid of hexagonal tiles that open the travel features, plus an
 * auto-advancing image carousel above it. onActivityCreated loads the carousel bitmaps from
 * external storage, builds the pager once, and fills the tile grid through getData. getData reads
 * the tile layout from IndexDBHelper; when the table is empty it lays out a default 13-tile grid
 * and writes it back through addViews. A background thread advances the carousel every five
 * seconds and stops while a tile is held down, and a global layout listener rebuilds the grid on
 * later layout passes, with a timing throttle so it does not rebuild too often.
 */
package cn.fenritor.vip.index.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.vip.approve.ui.TravelApproveInfoActivity;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.db.IndexDBHelper;
import cn.fenritor.vip.checkin.ui.FlightCheckInSearchActivity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SDCardUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.ui.FlightTicketSearchActivity;
import cn.fenritor.vip.flightdynamic.ui.FlightDynamicQueryActivity;
import cn.fenritor.vip.hotel.ui.HotelSearchAcitivity;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.index.FixedSpeedScroller;
import cn.fenritor.vip.library.customview.index.SexangleImageView;
import cn.fenritor.vip.library.customview.index.SexangleViewGroup;
import cn.fenritor.vip.library.customview.index.ViewInfo;
import cn.fenritor.vip.library.customview.index.Viewpagers;
import cn.fenritor.vip.member.ui.MemberCenterActivity;
import cn.fenritor.vip.train.ui.TrainQueryActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class IndexFragment extends BaseFragment {
	private SexangleViewGroup sexangleViewGroup;
	/**
	 * Rows read from the tile table for the current rebuild; recreated on every rebuild so old
	 * rows never carry over.
	 */
	private List<ViewInfo> infos;
	private SexangleImageView sexangleImageView;
	/**
	 * Lets the layout listener ignore its first callback, because getData(false) at the end of
	 * onActivityCreated has already built the grid.
	 */
	boolean first = true;
	private Cursor cursor;
	private IndexDBHelper dbHelper;
	/**
	 * Time of the last rebuild or skipped rebuild; getData compares it with the clock to decide
	 * whether to rebuild again.
	 */
	private long lastTime = 0l;
	private RelativeLayout mainLayout;
	private List<View> views = null;
	private ImageView[] imageViews = null;
	private Viewpagers mViewPager;// 水平翻页工具
	/**
	 * Carousel page index, written both by the carousel thread and by onPageSelected when the user
	 * swipes.
	 */
	private int currentPage = 0;
	/**
	 * False while a tile is pressed; the carousel thread sends no page changes until it turns true
	 * again.
	 */
	private boolean canChange = true;
	private List<Bitmap> bitmaps;
	private LinearLayout bottom;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	private Thread carouselThread;
	/**
	 * Carousel interval in milliseconds, also used by getData's skip window and by the
	 * tile-release reset of lastTime.
	 */
	private static final long TIMES = 5 * 1000l;
	/**
	 * Sends each tile to a screen based on its view tag. The train, hotel and online tiles open
	 * only when their DataCache flag equals "1" and otherwise show a toast. A tag with no matching
	 * branch, such as "notice", does nothing.
	 */
	SexangleImageView.OnMyClickListener clickListener = new SexangleImageView.OnMyClickListener() {
		@Override
		public void onClick(View v) {
			String log = v.getTag().toString();
			if ("plane".equals(log)) {
				MobclickAgent.onEvent(getActivity(), "index_flight", "机票查询");
				Intent intent = new Intent(getActivity(),
						FlightTicketSearchActivity.class);
				startActivity(intent);
			} else if ("train".equals(log)) {
				MobclickAgent.onEvent(getActivity(), "index_memberCenter", "火车票");
				if ("1".equals(DataCache.isOpenTrain)) {
					startActivity(new Intent(getActivity(),
							TrainQueryActivity.class));
				} else {
					ToastUtils.Toast_default("此功能尚未开放");
				}
			} else if ("hotel".equals(log)) {
				if ("1".equals(DataCache.isOpenHotel)) {
					startActivity(new Intent(getActivity(), HotelSearchAcitivity.class));
				} else {
					ToastUtils.Toast_default("该模块暂未开放，敬请期待");
				}
				MobclickAgent.onEvent(getActivity(), "index_memberCenter", "酒店");
			} else if ("manage".equals(log)) {
				startActivity(new Intent(getActivity(),
						TravelApproveInfoActivity.class));
				MobclickAgent
						.onEvent(getActivity(), "index_memberCenter", "审批管理");
			} else if ("person".equals(log)) {
				startActivity(new Intent(getActivity(),
						MemberCenterActivity.class));
				MobclickAgent
						.onEvent(getActivity(), "index_memberCenter", "个人中心");
			} else if ("flight".equals(log)) {
				MobclickAgent
						.onEvent(getActivity(), "index_memberCenter", "航班动态");
				startActivity(new Intent(getActivity(),
						FlightDynamicQueryActivity.class));
			} else if ("online".equals(log)) {
				if ("1".equals(DataCache.isOpenCheckIn)) {
					Intent intent = new Intent(getActivity(),
							FlightCheckInSearchActivity.class);
					startActivity(intent);
					MobclickAgent.onEvent(getActivity(), "index_memberCenter",
							"网上值机");
				} else {
					ToastUtils.Toast_default("该模块暂未开放，敬请期待");
				}
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_fragment, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run before initViewpagers (called here and inside getData), which reads the bitmaps
		// list.
		getBitmap();
		mainLayout = (RelativeLayout) getView().findViewById(R.id.mainLayout);
		dbHelper = new IndexDBHelper(getActivity());
		initViewpagers();
		// Keeps a reference to the listener so onDestroyView can remove the same instance.
		getActivity()
				.getWindow()
				.getDecorView()
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								if (first) {
									first = false;
								} else {
									// Passes true so getData applies its extra 500 ms debounce to
									// layout-driven rebuilds.
									getData(true);
								}
							}
						});
		// Picks the page background from the stored company id.
		if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			mainLayout.setBackgroundResource(R.drawable.index_szmgw_bg);
		} else {
			mainLayout.setBackgroundResource(R.drawable.bg);
		}
		// An optional home icon is loaded from the VETRIP folder on external storage; if loading
		// throws, the error is logged and the screen carries on without it.
		String saveName4 = SharedPreferencesUtils
				.get("HOME_PAGE_ICON");
		if (StringUtils.isNotBlank(saveName4)) {
			try {
				VeApplication
						.getBitmapUtil()
						.display(
								(ImageView) getView().findViewById(
										R.id.index_icon_img),
								Environment.getExternalStorageDirectory()
										.toString() + "/VETRIP/" + saveName4);
			} catch (Exception e) {
				Log.e("设置主界面图片异常", e.toString());
			}
		}
		// Runs after dbHelper and mainLayout are set, because getData uses both to build the grid.
		getData(false);

	}

	/**
	 * Loads up to four carousel images saved under HOME_PAGE_BG0 to HOME_PAGE_BG3, keeping that
	 * order and skipping blank names, so the page count equals the number of non-blank names.
	 */
	public void getBitmap() {
		bitmaps = new ArrayList<Bitmap>();
		String saveName0 = SharedPreferencesUtils.get("HOME_PAGE_BG0");
		String saveName1 = SharedPreferencesUtils.get("HOME_PAGE_BG1");
		String saveName2 = SharedPreferencesUtils.get("HOME_PAGE_BG2");
		String saveName3 = SharedPreferencesUtils.get("HOME_PAGE_BG3");
		if (StringUtils.isNotBlank(saveName0)) {
			Bitmap bgmap = SDCardUtils.getDiskBitmap(Environment
					.getExternalStorageDirectory().toString()
					+ "/VETRIP/"
					+ saveName0);
			bitmaps.add(bgmap);
		}
		if (StringUtils.isNotBlank(saveName1)) {
			Bitmap bgmap = SDCardUtils.getDiskBitmap(Environment
					.getExternalStorageDirectory().toString()
					+ "/VETRIP/"
					+ saveName1);
			bitmaps.add(bgmap);
		}
		if (StringUtils.isNotBlank(saveName2)) {
			Bitmap bgmap = SDCardUtils.getDiskBitmap(Environment
					.getExternalStorageDirectory().toString()
					+ "/VETRIP/"
					+ saveName2);
			bitmaps.add(bgmap);
		}
		if (StringUtils.isNotBlank(saveName3)) {
			Bitmap bgmap = SDCardUtils.getDiskBitmap(Environment
					.getExternalStorageDirectory().toString()
					+ "/VETRIP/"
					+ saveName3);
			bitmaps.add(bgmap);
		}
	}

	/**
	 * Rebuilds the tile grid unless a call falls in one of the skip windows. tou marks calls that
	 * come from the layout listener.
	 */
	public void getData(boolean tou) {
		// Does the carousel setup on the first call only; loadFirst blocks it afterwards.
		initViewpagers();
		// Skips when tou is set and under 500 ms have passed, or when 4200 to 5100 ms have passed,
		// a window around the 5000 ms carousel tick. Example: 4500 ms elapsed means a skip; 300 ms
		// with tou false means a rebuild.
		if ((tou && (System.currentTimeMillis() - lastTime < 500))
				|| (((System.currentTimeMillis() - lastTime + 800) > TIMES) && (System
						.currentTimeMillis() - lastTime) < TIMES + 100)) {

			// A skipped call still restarts the clock, so a run of layout passes keeps postponing
			// the next rebuild.
			lastTime = System.currentTimeMillis();
		} else {
			// Reuses the existing group by emptying it and ViewListHelper's shared list; otherwise
			// creates the group and attaches it to mainLayout once.
			if (sexangleViewGroup != null) {
				sexangleViewGroup.removeAllViews();
				SexangleViewGroup.ViewListHelper.getInstance().viewList.clear();
			} else {
				sexangleViewGroup = new SexangleViewGroup(getActivity());
				mainLayout.addView(sexangleViewGroup);
			}
			infos = new ArrayList<ViewInfo>();
			// Closes the previous query's cursor before replacing it. addViews reads the new
			// cursor's count, so it must be assigned before any tiles are added.
			if (cursor != null) cursor.close();
			cursor = dbHelper.selectAllByNumberAsc();
			// An empty table means no layout is saved yet, so the default grid is built, and
			// addViews stores it.
			if (cursor.getCount() == 0) {
				init();
			} else {
				if (cursor.getCount() > 0) {
					// Reads every row in order: the loop stops on the last row, and the call after
					// the loop reads that row.
					cursor.moveToFirst();// 首行
					while (!cursor.isLast()) {
						getViewInfo(cursor);
						cursor.moveToNext();
					}
					getViewInfo(cursor);
				}
				if (!infos.isEmpty()) {
					// Home and color are stored as text and parsed back, so a non-numeric value
					// throws NumberFormatException. Each tile's number is its position i in cursor
					// order, not the stored number column.
					for (int i = 0; i < infos.size(); i++) {
						addViews(Integer.parseInt(infos.get(i).getHome()),
								Integer.parseInt(infos.get(i).getColor()),
								infos.get(i).getTag(), infos.get(i).getTexts(),
								i);
					}
				}
			}
			lastTime = System.currentTimeMillis();
		}

	}

	private void getViewInfo(Cursor cursor) {
		ViewInfo info = new ViewInfo();
		String home = cursor.getString(cursor.getColumnIndex("home"));
		String tag = cursor.getString(cursor.getColumnIndex("tag"));
		int number = cursor.getInt(cursor.getColumnIndex("number"));
		String color = cursor.getString(cursor.getColumnIndex("color"));
		String texts = cursor.getString(cursor.getColumnIndex("texts"));
		info.setHome(home);
		info.setTag(tag);
		info.setNumber(number);
		info.setColor(color);
		info.setTexts(texts);
		infos.add(info);
	}

	/**
	 * Default layout of 13 slots. Slots 0, 1, 2, 5, 8 and 10 are empty "notice" tiles with home
	 * and color 7. The labels of slots 7 and 12 depend on the stored company id.
	 */
	private void init() {
		for (int i = 0; i < 13; i++) {
			if (i == 0) {
				addViews(7, 7, "notice", "", i);
			} else if (i == 1) {
				addViews(7, 7, "notice", "", i);
			} else if (i == 2) {
				addViews(7, 7, "notice", "", i);
			} else if (i == 3) {
				addViews(2, 0, "hotel", "酒店", i);
			} else if (i == 4) {
				addViews(1, 1, "train", "火车票", i);
			} else if (i == 5) {
				addViews(7, 7, "notice", "", i);
			} else if (i == 6) {
				addViews(0, 2, "plane", "机票", i);
			} else if (i == 7) {
				if ("GZBY".equals(SharedPreferencesUtils.get("COMPID"))) {
					addViews(5, 3, "flight", "示例服务", i);
				} else {
					addViews(5, 3, "flight", "航班动态", i);
				}
			} else if (i == 8) {
				addViews(7, 7, "notice", "", i);
			} else if (i == 9) {
				addViews(6, 3, "online", "网上值机", i);
			} else if (i == 10) {
				addViews(7, 7, "notice", "", i);
			} else if (i == 11) {
				addViews(4, 5, "person", "个人中心", i);
			} else if (i == 12) {
				// 定制版：取消审批管理
				if (!"BJZM".equals(SharedPreferencesUtils.get("COMPID"))) {
					addViews(3, 6, "manage", "审批管理", i);
				} else {
					addViews(7, 7, "notice", "", i);
				}

			}

		}
	}

	public void addViews(int home, int color, String tag, String texts,
			int number) {
		// Each tile gets the dbHelper. The sexangleImageView field keeps only the most recently
		// created tile.
		sexangleImageView = new SexangleImageView(getActivity(), home, color,
				tag, texts, dbHelper);
		sexangleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		sexangleImageView.setNumber(number);
		sexangleViewGroup.addView(sexangleImageView);
		sexangleImageView.setOnMyClickListener(clickListener);
		sexangleImageView
				.setIsClickListener(new SexangleImageView.IsClickListener() {
					@Override
					public void onClick(boolean isDo) {
						// A press pauses the carousel by clearing canChange.
						if (isDo) {
							canChange = false;
							Log.w(getActivity().getLocalClassName(), "六边形点击了");
						} else {
							// The release is handled 500 ms later on a Handler bound to the
							// calling thread; it re-enables the carousel and backdates lastTime.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									canChange = true;
									Log.w(getActivity().getLocalClassName(),
											"六边形松开了");
									// Puts lastTime 10000 ms in the past, so no skip window
									// matches and the next getData call rebuilds. Example: at now
									// = 20000, lastTime becomes 10000.
									lastTime = System.currentTimeMillis()
											- TIMES - 5000;
								}
							}, 500);

						}
					}
				});

		// 仅在数据库为空时写入默认布局
		if (cursor.getCount() == 0) {
			Log.v(tag, "dbHelper.insert执行了");
			dbHelper.insert(number, color + "", tag, texts, home + "");
		}
	}

	/**
	 * 初始化滚动图片
	 */
	public void initViewpagers() {

		// Runs once per fragment instance, whichever of onActivityCreated or getData gets here
		// first.
		if (loadFirst) {
			loadFirst = false;
			// With no saved images, no pager, dots or carousel thread are created.
			if (!bitmaps.isEmpty()) {
				Log.d(getActivity().getLocalClassName(), "initViewpagers()加载");
				views = new ArrayList<View>();
				LinearLayout rlAdv = (LinearLayout) getView().findViewById(
						R.id.rlAdv);
				bottom = (LinearLayout) rlAdv.findViewById(R.id.bottom);
				mViewPager = (Viewpagers) rlAdv.findViewById(R.id.mViewPager);
				for (int i = 0; i < bitmaps.size(); i++) {
					ImageView imageView = new ImageView(getActivity());
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setImageBitmap(bitmaps.get(i));
					views.add(imageView);
				}
				// One 20 by 20 pixel indicator dot per page, with the first one marked as the
				// current page to match page 0.
				imageViews = new ImageView[views.size()];
				// 创建imageview数组，小白点
				for (int i = 0; i < views.size(); i++) {
					ImageView imageView = new ImageView(getActivity());
					imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
					imageViews[i] = imageView;

					if (i == 0) {
						imageViews[i]
								.setBackgroundResource(R.drawable.feature_point_cur);
					} else {
						imageViews[i]
								.setBackgroundResource(R.drawable.feature_point);
					}
					bottom.addView(imageViews[i]);
				}
				setAdapter();
			}
		}
	}

	private FixedSpeedScroller scroller;

	@SuppressLint("HandlerLeak")
	public void setAdapter() {
		// Replaces ViewPager's private mScroller through reflection so the scroll duration can be
		// set. If this throws, the error is printed and setup continues.
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			scroller = new FixedSpeedScroller(mViewPager.getContext(),
					new AccelerateInterpolator());
			mScroller.set(mViewPager, scroller);
			scroller.setmDuration(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mViewPager.setAdapter(new AdvAdapter());
		// Updates currentPage and moves the highlighted dot to the selected page.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				for (int i = 0; i < views.size(); i++) {
					if (i == position) {
						imageViews[i]
								.setBackgroundResource(R.drawable.feature_point_cur);
					} else {
						imageViews[i]
								.setBackgroundResource(R.drawable.feature_point);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Created on the thread that calls setAdapter, so setCurrentItem runs there and not on the
		// carousel thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				mViewPager.setCurrentItem(msg.what);
				super.handleMessage(msg);
			};
		};
		// Every 5000 ms, advances currentPage and asks the handler to show that page.
		carouselThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						Thread.sleep(5000);
						currentPage++;
						// Wraps to page 0 after the last page. Example with 3 pages: 2 becomes 3,
						// which is past index 2, so it resets to 0.
						if (currentPage > (views.size() - 1)) {
							currentPage = 0;
						}
						// The jump back to page 0 uses a 100 ms scroll; normal steps use 500 ms.
						if (currentPage == 0) {
							scroller.setmDuration(100);
						} else {
							scroller.setmDuration(500);
						}
						// While paused, currentPage keeps advancing but no page change is sent.
						if (canChange) {
							handler.sendEmptyMessage(currentPage);
						}
					} catch (InterruptedException e) {
						return;
					}
				}

			}
		});
		carouselThread.start();

	}

	/**
	 * Serves the prebuilt image views as pages. Each page's view is also its key object, so
	 * isViewFromObject compares by identity.
	 */
	class AdvAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No pager state is saved, so restoreState receives nothing to restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Initialized when the instance is constructed, before onActivityCreated can call
	 * initViewpagers.
	 */
	boolean loadFirst = true;

	@Override
	public void onDestroyView() {
		// Removes the same listener added in onActivityCreated, so layout passes stop triggering
		// rebuilds once the view is torn down.
		getActivity().getWindow().getDecorView().getViewTreeObserver()
				.removeGlobalOnLayoutListener(layoutListener);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Stops the carousel thread and closes the last tile query's cursor.
		if (carouselThread != null) carouselThread.interrupt();
		cursor.close();
		super.onDestroy();
	}

}
