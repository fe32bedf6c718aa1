/*
 * Shows hotels on a Baidu map in one of two modes, chosen by the "type" extra. In type 1, a list
 * of hotels is drawn twice, once as price markers and once as detail markers, and only one set is
 * visible at a time: the map swaps them when the zoom crosses 17. In type 2, one hotel's name is
 * drawn at its coordinates, next to a marker for the device location. initWidget reads the extras
 * and builds the map, onResume adds the overlays the first time only, and visibility changes go
 * through the Handler, which applies them to each HotelMarker. Tapping a hotel marker opens an
 * info window; clicking that window caches the hotel, opens the room list and closes this screen.
 */
package cn.fenritor.vip.hotel.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.entity.HotelMarker;
import cn.fenritor.vip.hotel.entity.ViewCatch;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 地图模式
 *
 */
@ContentView(R.layout.hotel_map_layout)
public class HotelMapActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {
    private MapView mMapView;                                                            //地图主要控件，管理百度主控结构
    private BaiduMap mBaiduMap;                                                            //地图操作控件
    /**
     * Also acts as a guard: MarkerVisable and delMarker do nothing while it is null, that is,
     * until the first marker has been added.
     */
    private Marker mMarker;                                                                //最近添加的地图覆盖物
    /**
     * Created only for type 1; showLocationOverlay checks for null before adding to it.
     */
    List<BitmapDescriptor> bitmapDescriptors;                                            //地图覆盖物的创建解析的基本单位，一个实例，一张图片
    private double hotel_la, hotel_lon;                                                    //酒店的经纬度信息
    /**
     * Its geocode results come back to this activity, and onGetReverseGeoCodeResult turns a found
     * address into a label marker.
     */
    GeoCoder mSearch = null;    // 搜索模块
    /**
     * Halved to give the screen point whose map position places the label in showLocationOverlay;
     * no value is set in this class, so both stay 0.
     */
    int width, height;
    /**
     * Reset to 0 before each overlay loop and increased once per marker added, so a hotel marker's
     * z-index equals that hotel's position in htlist. onMarkerClick depends on this.
     */
    int index;
    /**
     * Starts at 0, so the first zoom change that ends above 17 switches to the detail markers.
     */
    private float LastZoomLevel = 0;                                                    //上一次变化的运行缩放比例
    private float zoomLevel = 14;                                                        //初始化缩放比例
    /**
     * Used with strict comparisons: a zoom of exactly 17 swaps nothing, and it then becomes
     * LastZoomLevel, so a later move from 17 to 18 swaps nothing either.
     */
    private final float criticalValue = 17;                                                //界限值
    @ViewInject(R.id.hotel_map_mapview_layout)
    LinearLayout hotel_map_mapview_layout;
    @ViewInject(R.id.hotel_map_plus_layout)
    LinearLayout plus_layout;                                                            //增加比例
    @ViewInject(R.id.hotel_map_sub_layout)
    private LinearLayout hotel_map_sub_layout;
    @ViewInject(R.id.hotel_map_docenter_layout)
    private LinearLayout hotel_map_docenter_layout;
    private String hotelName;
    private int type;
    ArrayList<HotelMarker> price_markers = new ArrayList<HotelMarker>();                        //只显示价格的集合
    ArrayList<HotelMarker> detail_markers = new ArrayList<HotelMarker>();                    //只显示酒店信息的集合
    /**
     * Holds one inflated view per marker kind, reused for every hotel. Reuse works because each
     * view is copied into a BitmapDescriptor before it is filled in for the next hotel.
     */
    ViewCatch viewCatch;                                                                //view的缓存
    ArrayList<Hotel> htlist;                                                            //酒店list
    /**
     * Makes init_show run only on the first onResume, after initWidget has built the map.
     */
    private boolean isfirst = true;


    /**
     * Messages with what 2 carry a HotelMarker whose flag MarkerVisable has already set;
     * setVisible applies that flag on this handler's thread. Messages with what 1 do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {

            } else if (2 == msg.what) {
                HotelMarker marker = (HotelMarker) msg.obj;
                marker.setVisible();
            }

        }
    };

    @Override
    public void initWidget() {
        // initJumpData must run before initMap, because initMap checks type to decide whether to
        // set the location data.
        initJumpData();
        initMap();
        // initMap has already built the map at zoom 14; when the cache type is 1, the zoom is
        // lowered to 11 here and kept in zoomLevel for the +/- buttons.
        if (HotelCache.getInstance().getType() == 1) {
            zoomLevel = 11;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        } else {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
        plus_layout.setOnClickListener(this);
        hotel_map_sub_layout.setOnClickListener(this);
        hotel_map_docenter_layout.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isfirst) {
            isfirst = false;
            // The overlays are added here rather than in initWidget, so they are built once the
            // activity is resumed.
            init_show();
        }
        mMapView.onResume();
    }

    /**
     * 初始化一些数据
     */
    private void initJumpData() {
        // With no extras, type stays 0, and htlist, the cache and the hotel coordinates are all
        // left unset.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A missing "type" key counts as 1. Type 1 expects the serialized hotel list under
            // "Hts"; any other value reads one hotel's name and LAT/LON, falling back to the
            // device coordinates.
            type = bundle.getInt("type", 1);
            if (1 == type) {
                htlist = (ArrayList<Hotel>) bundle.getSerializable("Hts");
                bitmapDescriptors = new ArrayList<BitmapDescriptor>();
                viewCatch = new ViewCatch();
            } else {
                hotelName = bundle.getString("HOTEL_NAME");
                hotel_la = bundle.getDouble("LAT", VeApplication.mlatitude);
                hotel_lon = bundle.getDouble("LON", VeApplication.mlontitude);
            }
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mSearch = GeoCoder.newInstance();
        // 地图初始化
        MapStatus mapStatus;
        // Centres on the device location only when both coordinates are non-zero; otherwise it
        // uses a fixed coordinate.
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            mapStatus = new MapStatus.Builder()
                    .target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude)).zoom(zoomLevel).build();
        } else {
            mapStatus = new MapStatus.Builder().target(new LatLng(39.904965, 116.327764)).zoom(zoomLevel).build();
        }

        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false).mapStatus(mapStatus);
        // The MapView is created in code with the options above and added to the container to fill
        // it; mBaiduMap comes from it, so nothing on the map can be used before this point.
        mMapView = new MapView(HotelMapActivity.this, mapOptions);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(params);
        hotel_map_mapview_layout.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(true);
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open hotel info window.
                mBaiduMap.hideInfoWindow();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reads the zoom after any change, gestures included, so the +/- buttons step from
                // the real zoom. Example for type 1: moving from 16 to 17.5 hides the price
                // markers and shows the detail markers; moving from 17.5 back to 15 reverses this.
                zoomLevel = mBaiduMap.getMapStatus().zoom;
                if (1 == type) {
                    if (zoomLevel > criticalValue && LastZoomLevel < criticalValue) {
                        MarkerVisable(price_markers, false);
                        MarkerVisable(detail_markers, true);

                    } else if (zoomLevel < criticalValue && LastZoomLevel > criticalValue) {
                        MarkerVisable(price_markers, true);
                        MarkerVisable(detail_markers, false);
                    }
                }
                // Stored only after the comparison, so the next change is compared with this one's
                // zoom.
                LastZoomLevel = mapStatus.zoom;
            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }
        });
        switch (type) {
            case 1:
                navigateTo();
                break;
        }
        // Starts the shared location client, which holds the VeApplication coordinates used
        // throughout this class.
        VeApplication.mLocationClient.start();
    }

    /**
     * 获取范围的地图数字
     */
    private int getCircleSize() {
        // Turns the cached range string into a circle radius by multiplying by 1000 and cutting
        // off the fraction, e.g. "1.5" gives 1500 and "0.0004" gives 0. A non-numeric string
        // throws NumberFormatException, and null throws NullPointerException.
        String range = HotelCache.getInstance().getRange();
        Double valueOf = Double.valueOf(range);
        double mul = Arith.mul(valueOf, 1000);
        return (int) mul;
    }

    /**
     * 百度获取经纬度坐标
     */
    private void navigateTo() {
        // Sets the my-location point only when the device coordinates are known (both non-zero).
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            MyLocationData.Builder builder = new MyLocationData.Builder();
            builder.latitude(VeApplication.mlatitude);
            builder.longitude(VeApplication.mlontitude);
            MyLocationData data = builder.build();
            mBaiduMap.setMyLocationData(data);
        }
    }

    /**
     * 初始化显示的条件
     */
    private void init_show() {
        // Type 2 draws the name label only when the name is not blank. Any other type draws both
        // marker sets for a non-null htlist and starts with only the price markers visible.
        if (2 == type) {
            if (StringUtils.isNotBlank(hotelName)) {
                showLocationOverlay(hotelName, true);
            }
        } else {
            if (htlist != null) {
                initPriceOverlay(htlist);
                initDetailOverlay(htlist);
                MarkerVisable(price_markers, true);
                // A range circle centred on the device location is added only when the cached type
                // is 2, which matches the range that getCircleSize reads.
                if (HotelCache.getInstance().getType() == 2) {
                    CircleOptions co = new CircleOptions();
                    LatLng point = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
                    co.center(point);
                    co.radius(getCircleSize());
                    // ARGB colour with alpha 0x30, so the fill stays see-through over the map.
                    co.fillColor(Color.parseColor("#30005AFF"));
                    mBaiduMap.addOverlay(co);
                }
                MarkerVisable(detail_markers, false);
                // Pans to the first hotel after the timer's delay. An empty list throws at get(0).
                Hotel ht = htlist.get(0);
                timer(ht.getLon(), ht.getLat());
            }
        }
    }

    /**
     * 加载显示酒店的详细信息覆盖物
     */
    private void initDetailOverlay(List<Hotel> list) {
        // For each hotel, fills the cached detail view with the name, "¥<minPrice>起" and the
        // address, then copies it into a bitmap for a marker whose z-index is the hotel's position
        // in the list.
        index = 0;
        LatLng lng;
        for (Hotel item : list) {
            View detailView;
            if (viewCatch.getDetailview() == null) {
                detailView = getLayoutInflater().inflate(R.layout.hotel_map_price_detail, null);
                viewCatch.setDetailview(detailView);
            } else {
                detailView = viewCatch.getDetailview();
            }
            TextView price = (TextView) detailView.findViewById(R.id.hotel_map_price_detail_price);
            TextView name = (TextView) detailView.findViewById(R.id.hotel_map_price_detail_name);
            TextView info = (TextView) detailView.findViewById(R.id.hotel_map_price_detail_info);
            name.setText(item.getHotelName());
            price.setText("¥" + item.getMinPrice() + "起");
            info.setText(item.getAddress());
            BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(detailView);
            bitmapDescriptors.add(bitmaps);
            double lat = item.getLat();
            double lon = item.getLon();
            lng = new LatLng(lat, lon);
            // If adding a marker throws, the coordinates are logged and the loop moves on to the
            // next hotel.
            try {
                OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmaps).zIndex(index);
                mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                detail_markers.add(new HotelMarker(mMarker, false));
                index++;
            } catch (Exception e) {
                LogUtils.e(lat + " " + lon + "-----------" + lng);
            }
        }
    }

    /**
     * 加载显示酒店的价格覆盖物
     */
    private void initPriceOverlay(List<Hotel> list) {
        // Builds the price markers the same way as the detail markers, with the same z-index
        // numbering, so both sets map back to htlist.
        index = 0;
        LatLng lng;
        for (Hotel item : list) {
            View priceView;
            if (viewCatch.getPriceView() == null) {
                priceView = getLayoutInflater().inflate(R.layout.hotel_map_popview, null);
                viewCatch.setPriceView(priceView);
            } else {
                priceView = viewCatch.getPriceView();
            }
            TextView image = (TextView) priceView.findViewById(R.id.image);
            // A blank price or a price of 0 or less shows "查  看"; for example, "268" shows "¥268起"
            // and "0" shows "查  看". A non-numeric price throws NumberFormatException.
            if (StringUtils.isNotBlank(item.getMinPrice())) {
                if (Double.parseDouble(item.getMinPrice()) <= 0) {
                    image.setText("查  看");
                } else {
                    image.setText("¥" + item.getMinPrice() + "起");
                }
            } else {
                image.setText("查  看");
            }
            BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(priceView);
            bitmapDescriptors.add(bitmaps);
            double lat = item.getLat();
            double lon = item.getLon();
            lng = new LatLng(lat, lon);
            OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmaps).zIndex(index);
            mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
            price_markers.add(new HotelMarker(mMarker, true));
            index++;
        }
    }

    /**
     * 给覆盖物显示添加集合显隐性循环
     *
     * @param isshow
     */
    public void MarkerVisable(List<HotelMarker> markers, boolean isshow) {
        // Closes any open info window first, so it does not stay on the map over markers that are
        // being hidden.
        mBaiduMap.hideInfoWindow();
        if (mMarker != null) {
            if (markers.size() > 0) {
                for (HotelMarker mark : markers) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = mark;
                    // The flag is set right away, but setVisible runs only when the handler
                    // processes the message, in the order the messages were posted.
                    mark.setShwo(isshow);
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * first makes the first non-detail label use the device location; later ones use the map point
     * at the screen position (width/2, height/2). markers collects the location and label markers,
     * and delMarker does not clear it.
     */
    boolean first = true;
    ArrayList<HotelMarker> markers = new ArrayList<HotelMarker>();

    /**
     * 将要显示的地址添加到覆盖物上进行显示
     *
     * @param text
     * @param isDetail
     */
    private void showLocationOverlay(final String text, boolean isDetail) {
        final String str = text;
        LatLng lng = null;
        Point p = new Point(width / 2, height / 2);
        // In detail mode, the hotel coordinates are used only if both are positive; otherwise lng
        // stays null and no label is added. The timer, given the same coordinates, also skips
        // panning.
        if (isDetail) {
            if (hotel_la > 0 && hotel_lon > 0) {
                lng = new LatLng(hotel_la, hotel_lon);
            }
            timer(hotel_lon, hotel_la);
        } else {
            if (first) {
                lng = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
                first = false;
            } else
                lng = mBaiduMap.getProjection().fromScreenLocation(p);
        }
        // Removes the hotel markers and adds the device-location marker before the label is added.
        init_location_Overlay(VeApplication.mlatitude, VeApplication.mlontitude);
        View mView = LayoutInflater.from(HotelMapActivity.this).inflate(R.layout.hotel_map_popview_child_center, null);
        TextView center = (TextView) mView.findViewById(R.id.centerP);
        center.setText(str);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(mView);
        if (bitmap != null && lng != null) {
            // The z-index is index + 2; in type 2 index is still 0, so the label has z-index 2.
            OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmap).zIndex(index + 2);
            Marker ma = (Marker) mBaiduMap.addOverlay(overlayOptions);
            markers.add(new HotelMarker(ma, true));
        }
        if (bitmapDescriptors != null) {
            bitmapDescriptors.add(bitmap);
        }
    }

    /**
     * 添加定位位置的覆盖物
     */
    private void init_location_Overlay(double mlatitude, double mlontitude) {
        // delMarker runs first. The new marker at z-index 0 becomes mMarker, so later
        // MarkerVisable and delMarker calls go ahead.
        delMarker();
        View popview = getLayoutInflater().inflate(R.layout.hotel_map_popview, null);
        TextView textView = (TextView) popview.findViewById(R.id.image);
        textView.setBackgroundResource(R.drawable.icon_mark_hotel);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(popview);
        LatLng lng = new LatLng(mlatitude, mlontitude);
        OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmap).zIndex(0);
        mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
        markers.add(new HotelMarker(mMarker, true));
    }

    /**
     * 删除覆盖物
     */
    private void delMarker() {
        // Removes the price and detail markers from the map but keeps them in their lists, so
        // MarkerVisable still loops over the removed markers.
        mBaiduMap.hideInfoWindow();
        if (mMarker != null) {
            if (price_markers.size() > 0) {
                for (int i = 0; i < price_markers.size(); i++) {
                    price_markers.get(i).getMarker().remove();
                }
            }
            if (detail_markers.size() > 0) {
                for (int i = 0; i < detail_markers.size(); i++) {
                    detail_markers.get(i).getMarker().remove();
                }
            }
        }
    }

    /**
     * 定时移动到某个位置
     */
    public void timer(final double lon, final double lat) {
        // Pans after 1000 ms. The new Handler uses the calling thread's Looper, which here is the
        // main thread. It pans only when both coordinates are positive, so a zero or negative
        // coordinate never moves the map.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (lon > 0 && lat > 0) {
                    LatLng ll = new LatLng(lat, lon);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
            }
        }, 1000);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On success, the found address becomes a label marker, placed by the non-detail rules of
        // showLocationOverlay; any failure or null result shows a toast instead.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            String str = result.getAddress();
            showLocationOverlay(str, false);
        } else {
            ToastUtils.Toast_default("抱歉，未能找到结果");
        }
    }

    /**
     * 给覆盖物查询事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Only type 1 reacts. The marker's z-index is used as an index into htlist, which holds
        // because the overlay loops number markers 0 to n-1 in list order. It returns false in
        // every case.
        if (1 == type) {
            if (htlist != null && htlist.size() > 0 && marker.getZIndex() >= 0) {
                final Hotel ht = (Hotel) htlist.get(marker.getZIndex());
                initPopOverlay(marker, ht);
            }
        }

        return false;
    }

    /**
     * 显示覆盖物酒店名字和简介
     */
    private void initPopOverlay(Marker marker, final Hotel ht) {
        // The info window is anchored at the marker's position. For type 2, the screen point is
        // first moved up by the value ScreenUtils.getDimenT(45, …) returns, then converted back to
        // a map coordinate.
        View view = getLayoutInflater().inflate(R.layout.hotel_map_popview_child, null);
        LatLng ll = marker.getPosition();
        Point p = mBaiduMap.getProjection().toScreenLocation(ll);
        if (2 == type) {
            p.y -= ScreenUtils.getDimenT(45, HotelMapActivity.this);
        }
        LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(p);
        TextView hotelname = (TextView) view.findViewById(R.id.hotelname);
        hotelname.setText(ht.getHotelName());
        InfoWindow.OnInfoWindowClickListener onInfoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick() {
                getRoomPrice(ht);
            }
        };
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, 0, onInfoWindowClickListener);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void onClick(View v) {
        // Plus and minus change zoomLevel by 0.9, e.g. 14 becomes 14.9 or 13.1; the status-change
        // listener then reads back the map's actual zoom. The centre button pans only when the
        // device location is known.
        switch (v.getId()) {
            case R.id.hotel_map_plus_layout:
                zoomLevel += 0.9f;
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
                mBaiduMap.setMapStatus(msu);
                break;
            case R.id.hotel_map_sub_layout:
                zoomLevel -= 0.9f;
                MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomTo(zoomLevel);
                mBaiduMap.setMapStatus(msu1);
                break;
            case R.id.hotel_map_docenter_layout:
                if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
                    LatLng ll = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 把选取的酒店信息放在缓存中去
     */
    private void getRoomPrice(Hotel ht) {
        // The hotel is stored in HotelCache before the room list starts, and finish() closes this
        // map screen.
        Intent intent = new Intent(HotelMapActivity.this, HotelRoomListActivity.class);
        HotelCache.getInstance().setChooseHotelCache(ht);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the bitmaps, the last marker, the map overlays and the marker lists, then
        // destroys the MapView before calling the base class.
        if (bitmapDescriptors != null)
            bitmapDescriptors.clear();
        if (mMarker != null)
            mMarker.remove();
        if (mBaiduMap != null)
            mBaiduMap.clear();
        price_markers.clear();
        detail_markers.clear();
        mMapView.removeAllViews();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the MapView so it follows the activity's lifecycle.
        super.onPause();
        mMapView.onPause();
    }
}
