/*
 * Builds the hotel list toolbar with sort, filter and map tabs and turns a tap on each tab into an
 * action. Sort opens a bottom dialog of five orderings: choosing one writes an order code into the
 * HotelListRequest from HotelCache, asks HotelListActivity to reload, and redraws the highlight
 * and tab label from that code. Filter starts HotelScreenActivity through the activity for result,
 * and map calls the activity's jumpToMap. The dialog's rows are kept in two parallel lists whose
 * index order must match the positions used in refreshChooseShow.
 */
package cn.fenritor.vip.hotel.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.request.HotelListRequest;
import cn.fenritor.vip.hotel.ui.HotelListActivity;
import cn.fenritor.vip.hotel.ui.HotelScreenActivity;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 类描述：酒店列表工具栏（排序、筛选、地图）
 */
public class HotelListFilterFragment extends Fragment {
    /**
     * The inflated root view is itself the toolbar; its first child is later cast to TextView to
     * show the chosen sort label.
     */
    private ToolButton boolButton;
    private CustomDialog sortDialog;
    /**
     * Check-mark icons for the sort rows, indexed like the text list built in initDialogview; a
     * field because initSelecd reads it.
     */
    private List<ImageView> hintimage;
    private HotelListRequest request = HotelCache.getInstance().getHotelListRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tabs are added in the order sort, filter, map, which gives positions 0, 1 and 2 tested
        // in the click listener.
        boolButton = (ToolButton) inflater.inflate(R.layout.hotel_list_filter_fragment, container, false);
        boolButton.addTextTab("排序", false, getResources().getColor(R.color.toolbuttom_indicator_color));
        boolButton.addTextTab("筛选", false, getResources().getColor(R.color.toolbuttom_indicator_color));
        boolButton.addTextTab("地图", false, getResources().getColor(R.color.toolbuttom_indicator_color));
        boolButton.setBackgroundColor(getResources().getColor(R.color.contentdark));
        initSortDialog();
        boolButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A single listener handles every tab and reads the tapped tab from
                // getCurrentPosition.
                if (boolButton.getCurrentPosition() == 0) {
                    sortDialog.showDialogBottom();
                } else if (1 == boolButton.getCurrentPosition()) {
                    Intent intent = new Intent(getActivity(), HotelScreenActivity.class);
                    intent.putExtra("MODEL", 2);
                    // Started from the activity, not the fragment, so request code 200 comes back
                    // to the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 200);
                } else if (2 == boolButton.getCurrentPosition()) {
                    ((HotelListActivity)getActivity()).jumpToMap();
                }
            }
        });
        return boolButton;
    }

    /**
     * Built once when the view is created, so later taps only show the same dialog again.
     */
    private void initSortDialog() {
        sortDialog = new CustomDialog(getActivity());
        sortDialog.setTitle("排序选择");
        sortDialog.setType(1);
        sortDialog.showCloseIcon();
        View view = sortDialog.setCustomView(R.layout.hotel_list_sort_popwindow);
        initDialogview(view);
    }
    private void initDialogview(View pop) {
        // Rows are added in a fixed order, unlimited 0, price up 1, price down 2, star up 3, star
        // down 4, matching the positions passed to initSelecd.
        final List<TextView> hintList = new ArrayList<TextView>();
        hintimage = new ArrayList<ImageView>();
        RelativeLayout unlimited_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_layout);
        TextView unlimited_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint);
        ImageView unlimited_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint_img);
        // With both a latitude and a longitude on the request, the first row is labelled as
        // distance order instead of its layout text.
        if (StringUtils.isNotBlank(request.getLatitude()) && StringUtils.isNotBlank(request.getLongitude())) {
            SetViewUtils.setView(unlimited_hint, getString(R.string.hotel_destance));
        }
        hintList.add(unlimited_hint);
        hintimage.add(unlimited_hint_img);
        RelativeLayout price_up_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_layout);
        TextView price_up_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_hint);
        ImageView price_up_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_img);
        hintList.add(price_up_hint);
        hintimage.add(price_up_img);
        RelativeLayout price_down_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_layout);
        TextView price_down_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_hint);
        ImageView price_down_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_hint_img);
        hintList.add(price_down_hint);
        hintimage.add(price_down_hint_img);
        RelativeLayout star_up_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_layout);
        TextView star_up_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_hint);
        ImageView star_up_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_hint_img);
        hintList.add(star_up_hint);
        hintimage.add(star_up_hint_img);
        RelativeLayout star_down_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_layout);
        TextView star_down_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_hint);
        ImageView star_down_hint_img = (ImageView) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_hint_img);
        hintList.add(star_down_hint);
        hintimage.add(star_down_hint_img);
        // Marks the current ordering when the dialog is built, so a code already on the request
        // shows as selected.
        refreshChooseShow(hintList);
        View.OnClickListener ocl_pop = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Row to code: unlimited 4, price up 0, price down 2, star up 3, star down 1; each
                // case sets the code, redraws the selection from it, then closes the dialog.
                switch (arg0.getId()) {
                case R.id.hotel_list_sort_popwind_unlimited_layout:
                    hotelSorting("4");
                    refreshChooseShow(hintList);
                    sortDialog.dismiss();
                    break;
                case R.id.hotel_list_sort_popwind_price_up_layout:
                    hotelSorting("0");
                    refreshChooseShow(hintList);
                    sortDialog.dismiss();
                    break;
                case R.id.hotel_list_sort_popwind_price_down_layout:
                    hotelSorting("2");
                    refreshChooseShow(hintList);
                    sortDialog.dismiss();
                    break;
                case R.id.hotel_list_sort_popwind_star_up_layout:
                    hotelSorting("3");
                    refreshChooseShow(hintList);
                    sortDialog.dismiss();
                    break;
                case R.id.hotel_list_sort_popwind_star_down_layout:
                    hotelSorting("1");
                    refreshChooseShow(hintList);
                    sortDialog.dismiss();
                    break;
                }
            }
        };
        unlimited_layout.setOnClickListener(ocl_pop);
        price_up_layout.setOnClickListener(ocl_pop);
        price_down_layout.setOnClickListener(ocl_pop);
        star_up_layout.setOnClickListener(ocl_pop);
        star_down_layout.setOnClickListener(ocl_pop);
    }

    /**
     * pos must be an index into both lists, 0 to 4; all rows are reset to black text and hidden
     * icons before the chosen one is coloured and marked.
     */
    private void initSelecd(int pos, String titelview, List<TextView> hintList) {
        for (TextView view : hintList) {
            view.setTextColor(Color.BLACK);
        }
        for (int i = 0; i < hintimage.size(); i++) {
            hintimage.get(i).setVisibility(View.INVISIBLE);
        }
        hintList.get(pos).setTextColor(getResources().getColor(R.color.toolbuttom_indicator_color));
        // The sort tab's text becomes the chosen label, so the toolbar shows the active ordering.
        TextView title = (TextView) boolButton.getChildAt(0);
        title.setText(titelview);
        hintimage.get(pos).setVisibility(View.VISIBLE);
    }

    /**
     * The new code goes on the request before the activity is asked to refresh with false and 0.
     */
    private void hotelSorting(String orderBy) {
        request.setOrderBy(orderBy);
        ((HotelListActivity) getActivity()).refreshView(false, 0);
    }

    /**
     * Maps the stored code back to a row, for example code 1 gives position 4 with the star-down
     * label; any other code, including 4, falls to position 0.
     */
    private void refreshChooseShow(List<TextView> hintList) {
        if ("0".equals(request.getOrderBy())) {
            initSelecd(1, getString(R.string.hotel_price_up), hintList);
        } else if ("2".equals(request.getOrderBy())) {
            initSelecd(2, getString(R.string.hotel_price_down), hintList);
        } else if ("3".equals(request.getOrderBy())) {
            initSelecd(3, getString(R.string.hotel_star_up), hintList);
        } else if ("1".equals(request.getOrderBy())) {
            initSelecd(4, getString(R.string.hotel_star_down), hintList);
        } else if (StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getLatitude())
                && StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getLongitude())) {
            // Position 0 has two labels: distance when both coordinates are set, recommended
            // otherwise.
            initSelecd(0, getString(R.string.hotel_destance), hintList);
        } else {
            initSelecd(0, getString(R.string.hotel_recommend), hintList);
        }
    }
}
