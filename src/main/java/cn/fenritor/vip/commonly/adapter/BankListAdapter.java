/*
 * Shows a list of banks grouped by letter for picking one, and returns the tapped bank to the
 * calling Activity. Rows are cached through a holder stored as the view's tag. Each bind fills in
 * code and name, checks the row whose name equals name, and shows a letter header only where the
 * letter changes from the previous row. getPositionForSection lets an index bar jump to a letter.
 * Headers compare only neighbouring rows, so the list is expected to be sorted by letter.
 */
package cn.fenritor.vip.commonly.adapter;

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

public class BankListAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<PayBankBean> list = null;
    /**
     * Bank name to mark as chosen. It is compared with each bank's getYhmc.
     */
    private String name;

    public BankListAdapter(Context mContext, List<PayBankBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public BankListAdapter(Context mContext, List<PayBankBean> list, String name) {
        this.mContext = mContext;
        this.list = list;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the list without notifying, so notifyDataSetChanged must be called afterwards.
     */
    public void setList(List<PayBankBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public PayBankBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        if (arg1 == null) {
            holder = new ViewHolder();
            arg1 = LayoutInflater.from(mContext).inflate(
                    R.layout.bank_list_item, null);
            holder.tvTitle = (TextView) arg1.findViewById(R.id.bank_list_item_title);
            holder.tvLetter = (TextView) arg1.findViewById(R.id.bank_list_item_catalog);
            holder.imageview = (ImageView) arg1.findViewById(R.id.bank_list_item_imageview);
            holder.code = (TextView) arg1.findViewById(R.id.bank_list_item_code);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }
        final PayBankBean mContent = getItem(position);
        if (mContent != null) {
            holder.code.setText(mContent.getYhbh());
            holder.tvTitle.setText(mContent.getYhmc());
            // A blank name hides the check mark on every row.
            if (StringUtils.isNotBlank(name) && name.equals(mContent.getYhmc())) {
                holder.imageview.setVisibility(View.VISIBLE);
            } else {
                holder.imageview.setVisibility(View.GONE);
            }
            try {
                String catalog = mContent.getLetter();
                // The first row always shows a fixed heading text instead of its letter, so the
                // top of the list is labelled.
                if (position == 0) {
                    holder.tvLetter.setVisibility(View.VISIBLE);
                    holder.tvLetter.setText("选择银行");
                } else {
                    // A header shows only on the first row of each run of equal letters. Example:
                    // letters A, A, B give the fixed heading on row 0, no header on row 1 and "B"
                    // on row 2.
                    String lastCatalog = getItem(position - 1).getLetter();
                    if (catalog.equals(lastCatalog)) {
                        holder.tvLetter.setVisibility(View.GONE);
                    } else {
                        holder.tvLetter.setVisibility(View.VISIBLE);
                        holder.tvLetter.setText(catalog);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            arg1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hand the chosen bank back to the calling screen
                    Intent intent = new Intent();
                    intent.putExtra("CHOOLSED", mContent);
                    ((Activity) mContext).setResult(101, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
        return arg1;
    }

    @SuppressWarnings("null")
    @Override
    public Object[] getSections() {
        return	null;
	}

	@Override
	public int getSectionForPosition(int sectionIndex) {
		return 0;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// '!' stands for the top of the list
		if(sectionIndex == '!'){
			return 0;
		} else {
			// Scans from the top and stops at the first bank whose letter starts with that
			// character, returning the index one past it. Example: letters A, A, B with section
			// 'B' return 3. No match returns -1, and an empty letter makes charAt(0) throw.
			for(int i=0;i<this.getCount();i++) {
				PayBankBean mContent = list.get(i);
				String catalog = mContent.getLetter();
				char firstChar= catalog.charAt(0);
				if (firstChar == sectionIndex) {
					return i +1;
				}
			}
		}
		return -1;
	}
	
	public final static class ViewHolder {
		public TextView code;
		public ImageView imageview;
		public TextView tvLetter;
		/**
		 *名称
		 */
		public TextView tvTitle;
	}
}
