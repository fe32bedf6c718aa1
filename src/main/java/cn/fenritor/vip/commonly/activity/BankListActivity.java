/*
 * Shows a bank list for the user to choose from, in one of two modes picked by the intent's "type"
 * extra. Type 1 lists PayBankBean entries and passes the chosen bean's getYhmc value to the
 * adapter. Type 2 lists BankHistory entries and passes the chosen entry's getCkrCard value
 * instead. Both modes read the same "BANKS" and "CHOOLSED" extras but cast them to different
 * classes, so the caller must pass types that match the mode.
 */
package cn.fenritor.vip.commonly.activity;

import android.widget.ListView;

import cn.fenritor.vip.commonly.adapter.BankHistoryAdapter;
import cn.fenritor.vip.commonly.adapter.BankListAdapter;
import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@ContentView(R.layout.bank_list_layout)
public class BankListActivity extends BaseActivity {
    @ViewInject(R.id.bank_list_topview)
    private TopView                topview;
    @ViewInject(R.id.bank_list_listview)
    private ListView               listview;
    private BankListAdapter        adapter;
    private BankHistoryAdapter     historyAdapter;

    @Override
    public void initWidget() {
        // A missing "type" extra defaults to 1, the bank mode; any value other than 1 or 2 leaves
        // the list with no adapter and no title.
        int type = getIntent().getIntExtra("type", 1);
        if (1 == type) {
            topview.setTitle("选择银行");
            // Unchecked cast: if the caller passes a list of the wrong type, the error appears
            // only when the adapter reads an element.
            ArrayList<PayBankBean> banks = (ArrayList<PayBankBean>) getIntent().getSerializableExtra("BANKS");
            PayBankBean choosed = (PayBankBean) getIntent().getSerializableExtra("CHOOLSED");
            // An empty string is passed instead of null when nothing was chosen before.
            adapter = new BankListAdapter(this, banks, choosed != null ? choosed.getYhmc() : "");
            listview.setAdapter(adapter);
        } else if (2 == type) {
            topview.setTitle("历史选择");
            ArrayList<BankHistory> banks = (ArrayList<BankHistory>) getIntent().getSerializableExtra("BANKS");
            BankHistory choosed = (BankHistory) getIntent().getSerializableExtra("CHOOLSED");
            historyAdapter = new BankHistoryAdapter(this, banks, choosed != null ? choosed.getCkrCard() : "");
            listview.setAdapter(historyAdapter);
        }
    }
}
