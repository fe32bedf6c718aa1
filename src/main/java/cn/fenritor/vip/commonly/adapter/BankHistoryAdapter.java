/*
 * Shows saved bank cards and returns the tapped one to the screen that opened the list. Rows are
 * inflated once and reused through a holder stored as the view's tag. Each bind sets the bank name
 * and the formatted card number, and shows a check mark on the card matching cardNumber. It also
 * installs a click listener that sets result code 101, puts the card under "CHOOLSED" and finishes
 * the Activity. The context must be that Activity, because the listener casts it.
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
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.pay.logic.PayLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BankHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<BankHistory> list = null;
    /**
     * Card to mark as chosen. It is compared with each item's getCkrCard, not with the bank number
     * shown in the row.
     */
    private String cardNumber;

    public BankHistoryAdapter(Context mContext, List<BankHistory> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public BankHistoryAdapter(Context mContext, List<BankHistory> list, String cardNumber) {
        this.mContext = mContext;
        this.list = list;
        this.cardNumber = cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the rows
     * to change.
     */
    public void setList(List<BankHistory> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null here, so both constructors need a real list.
        return this.list.size();
    }

    @Override
    public BankHistory getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        // A null arg1 means there is no row to recycle, so the layout is inflated and its three
        // views are cached in a holder tag. Otherwise the cached holder is reused.
        if (arg1 == null) {
            holder = new ViewHolder();
            arg1 = LayoutInflater.from(mContext).inflate(
                    R.layout.bank_history_list_item, null);
            holder.tvTitle = (TextView) arg1.findViewById(R.id.bank_list_item_title);
            holder.card = (TextView) arg1.findViewById(R.id.bank_list_item_card);
            holder.imageview = (ImageView) arg1.findViewById(R.id.bank_list_item_imageview);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }
        final BankHistory mContent = getItem(position);
        if (mContent != null) {
            holder.tvTitle.setText(mContent.getBankName());
            holder.card.setText(PayLogic.formatCardNumberShow(mContent.getBankNumber()));
            // The check mark is visible only when cardNumber is non-blank and equals the card's
            // getCkrCard. A blank cardNumber hides it on every row.
            SetViewUtils.setVisible(holder.imageview, StringUtils.isNotBlank(cardNumber) && cardNumber.equals(mContent.getCkrCard()));
            // The listener is set again on each bind, so a recycled row returns its current item
            // rather than the one it showed before.
            arg1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hand the chosen card back to the calling screen
                    Intent intent = new Intent();
                    intent.putExtra("CHOOLSED", mContent);
                    ((Activity) mContext).setResult(101, intent);
                    ((Activity) mContext).finish();
                }
            });
        }
        return arg1;
    }

    public final static class ViewHolder {
        private TextView card;
        /**
         * 名称
         */
        private TextView tvTitle;
        private ImageView imageview;
    }

}
