/*
 * Shows a list of PayBankBean rows, each with its code and name, grouped under first-letter
 * headers. The first row always shows the header "选择银行" in place of a letter. The row whose
 * getYhmc equals the preset name shows a check image. Tapping a row hands that bean back to the
 * hosting Activity as its result and closes it. getPositionForSection lets a letter index jump to
 * the first bank with that letter.
 */
package cn.fenritor.vip.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BankListAdapter extends BaseAdapter implements SectionIndexer{

	/**
	 * Cast to Activity in the row click handler, so this must be the Activity that was started for
	 * a result.
	 */
	private Context mContext ;
	private List<PayBankBean> list = null ;
	private String resultStr = "";
	private boolean hasSelection = false;
	/**
	 * Leaves name null, so no row gets the check image.
	 */
	public BankListAdapter(Context mContext, List<PayBankBean> list) {
		this.mContext = mContext ;
		this.list = list;
	}
	
	/**
	 * Bank name compared with each row's getYhmc to mark the current choice; a blank or null value
	 * marks nothing.
	 */
	private String name ;
	
	
	public BankListAdapter(Context mContext, List<PayBankBean> list,String name) {
		this.mContext = mContext ;
		this.list = list ;
		this.name = name ;
	}
	
	 public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}
	/**
	 * Swaps the backing list without notifying observers; the view shows the new rows only after
	 * notifyDataSetChanged.
	 */
	public void setList(List<PayBankBean> list) {
		this.list = list;
	}

	/**
	 * list must be non-null before the adapter is attached, because every count, item and section
	 * lookup reads it directly.
	 */
	public int getCount() {
		return list.size() ;
	}

	public PayBankBean getItem(int position) {
		return list.get(position) ;
	}

	public long getItemId(int position) {
		return position ;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null view means a new row is inflated and its views are cached in the tag; a recycled
		// row reuses its cached holder.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.bank_list_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.bank_list_item_title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.bank_list_item_catalog);
			viewHolder.imageview = (ImageView) view.findViewById(R.id.bank_list_item_imageview);
			viewHolder.code = (TextView) view.findViewById(R.id.bank_list_item_code);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		final PayBankBean mContent = getItem(position);
		if (mContent != null) {
			viewHolder.code.setText(mContent.getYhbh());
			viewHolder.tvTitle.setText(mContent.getYhmc()) ;
			// The check image is hidden first because a recycled row may still show it from an
			// earlier bank.
			viewHolder.imageview.setVisibility(View.GONE);
			//标记页面上默认选择的银行
			if(StringUtils.isNotBlank(name)){
				if(name.equals(mContent.getYhmc())){
					viewHolder.imageview.setVisibility(View.VISIBLE);
				}
			}
		
			try {
				// Header letter is the uppercased first character; a null or empty letter throws
				// into the catch below, leaving the header as the recycled row had it.
				String title = mContent.getLetter().toUpperCase().substring(0, 1) ;

				if (position == 0) {
					viewHolder.tvLetter.setVisibility(View.VISIBLE);
					viewHolder.tvLetter.setText("选择银行");
				} else {
					PayBankBean preContent = getItem(position - 1);
					String lastCatalog = preContent.getLetter().toUpperCase().substring(0, 1) ;
					// Shows a header only when the letter changes, e.g. "GS" after "GD" hides it,
					// "HX" after "GS" shows "H", so the list must be sorted by letter.
					if (title.equals(lastCatalog)) {
						viewHolder.tvLetter.setVisibility(View.GONE);
					} else {
						viewHolder.tvLetter.setVisibility(View.VISIBLE);
						viewHolder.tvLetter.setText(title);
					}
				}
			
			
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Puts the bean under the extra "PayBankBean", sets result code 101 and finishes the
			// Activity.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent() ;
					intent.putExtra("PayBankBean", mContent) ;
					((Activity)mContext).setResult(101, intent) ;
					((Activity)mContext).finish() ;
				}
			}) ;
		}
		
		return view;

	}
	
	 public Object[] getSections() {
		 return null ;
	 }

	 public int getPositionForSection(int section) {
		 
		  // section is matched as a character code; '!' jumps to the top.
		  if (section == '!')
		  return 0 ;
		  for (int i = 0 ; i < getCount() ; i++) {
			  PayBankBean mContent = (PayBankBean) list.get(i) ;
			  String letter = mContent.getLetter() ;
			  char firstChar = letter.toUpperCase().charAt(0) ;
			  if (firstChar == section) {
				  // Returns one past the matching index, e.g. a first "H" bank at index 3 gives 4;
				  // -1 means no bank starts with that letter.
				  return i+1;
			  }
		}
		  return -1 ;
	 }

	 public int getSectionForPosition(int position) {
	  // Every position reports section 0.
	  return 0 ;
	 }

	
	public static final class ViewHolder {
		public TextView code ; 
		public TextView tvLetter;
		public TextView tvTitle;
		public ImageView imageview;
	}

}
