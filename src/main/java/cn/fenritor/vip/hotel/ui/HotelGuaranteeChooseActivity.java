/*
 * Lets the user pick one item from a list and returns it to the caller. The Intent extra "type"
 * (default 1) chooses the list. Type 1 turns the passed "Cards" into Items for an issuing-bank
 * list, and type 2 builds a fixed list of four ID document kinds coded "0" to "3". The "Current"
 * item goes to the adapter with the list. Tapping a row sends that Item back with result code 1
 * for banks or 111 for documents, then the screen closes.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.hotel.adapter.HotelGuaranteeAdapter;
import cn.fenritor.vip.hotel.entity.Card;
import cn.fenritor.vip.hotel.entity.Item;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@ContentView(R.layout.hotelguaranteechooseactivity)
public class HotelGuaranteeChooseActivity extends BaseActivity {
	private HotelGuaranteeAdapter adapter;
	@ViewInject(R.id.hotel_guarantee_topview)
	TopView topview;
	@ViewInject(R.id.hotel_guarantee_listview)
	private ListView listview;
	/**
	 * Kept as a field so the click listener can choose the result code that matches the list
	 * shown.
	 */
	int type;
	
	private void init_view(){
		type = getIntent().getIntExtra("type", 1);
		Item current = (Item) getIntent().getSerializableExtra("Current");
		
		//发卡银行
		if(1 == type){
			topview.setTitle("发卡银行");
			@SuppressWarnings("unchecked")
			ArrayList<Card> cards = (ArrayList<Card>) getIntent().getSerializableExtra("Cards");
			// When cards is null or empty, no adapter is made and the ListView is given null, so
			// it shows no rows.
			if(cards != null && !cards.isEmpty()){
				ArrayList<Item> listData = new ArrayList<Item>();
				for (Card card : cards) {
					// Each Card is converted with changeTo so both kinds of list share the Item
					// type the adapter takes.
					listData.add(card.changeTo());
				}
				adapter = new HotelGuaranteeAdapter(listData, this, current);
			}
		}else if(2 == type){ //证件类型
			topview.setTitle("证件类型");
			ArrayList<Item> listData = new ArrayList<Item>();
			listData.add(new Item("0", "身份证"));
			listData.add(new Item("1", "护照"));
			listData.add(new Item("2", "军人证"));
			listData.add(new Item("3", "其他证件"));
			adapter = new HotelGuaranteeAdapter(listData, this, current);
		}
		listview.setAdapter(adapter);
	}

	@Override
    public void initWidget() {
		// init_view must run first so that type and adapter are set before any row can be clicked.
		init_view();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("Item", adapter.getItem(position));
				if(1 == type){
					// Callers tell the two lists apart by result code: 1 for a bank and 111 for a
					// document type.
					setResult(1, intent);
				}else if(2 == type){
					setResult(111, intent);
				}
				finish();
            }
		});
    }
}
