/*
 * Runs the card-number step of a card payment: the user picks a bank, from the full list or from
 * saved history, types a card number and moves on to PayCardEditActivity. onClick opens
 * BankListActivity for either list through startActivityForResult. onActivityResult stores the
 * pick in chooseBank and history and fills the views. goNest validates through checkInput, copies
 * the card and bank fields into payRequest and forwards everything as extras. model, where 1 marks
 * a savings card in the code's own labels, sets the input length, spacing, allowed digit range and
 * the history type loaded.
 */
package cn.fenritor.vip.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.activity.BankListActivity;
import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.commonly.utils.FormatTextWatcher;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.pay.request.PayRequest;
import cn.fenritor.vip.pay.ui.PayCardEditActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 支付调用卡信息页面
 */
@SuppressLint("ValidFragment")
public class PayCardNumberFragment extends Fragment implements View.OnClickListener {
    /**
     * The two request codes tell onActivityResult which BankListActivity screen returned.
     */
    private final int JUMP_HISTORY = 100;//跳转历史记录
    private final int JUMP_BANK = 200;//跳转银行列表

    private RelativeLayout history_layout;//选过的卡
    private RelativeLayout bank_layout;//所有银行卡
    private TextView bank;//银行名称
    private ClearEditText card;//银行卡号
    private SubmitButton submit;//下一步
    private ArrayList<PayBankBean> banks;//传递银行列表
    int model;//页面样式
    PayRequest payRequest;//支付传递数据对象数据
    PayBankBean chooseBank;//银行卡类型详细数据
    BankHistory history;//选择的历史或最新的银行

    /**
     * State is passed through fields rather than fragment arguments; with the no-argument
     * constructor model is 0 and payRequest and banks are null.
     */
    public PayCardNumberFragment(int model, PayRequest payRequest, ArrayList<PayBankBean> banks) {
        this.model = model;
        this.payRequest = payRequest;
        this.banks = banks;
    }

    public PayCardNumberFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_card_number_fragment, container, false);
        history_layout = (RelativeLayout) view.findViewById(R.id.pay_card_number_fragment_history_layout);
        bank_layout = (RelativeLayout) view.findViewById(R.id.pay_card_number_fragment_bank_layout);
        card = (ClearEditText) view.findViewById(R.id.pay_card_number_fragment_card);
        submit = (SubmitButton) view.findViewById(R.id.pay_card_number_fragment_submit);
        bank = (TextView) view.findViewById(R.id.pay_card_number_fragment_bank);
        //设置控件响应事件
        history_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        bank_layout.setOnClickListener(this);
        if (1 == model) {//储蓄卡
            card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16 + 7)});//最多19个数+4个空格
            card.addTextChangedListener(new FormatTextWatcher(card, 4, 9, 14, 19));//每四位插入空格
        } else {
            // Any model other than 1 allows 26 characters, 21 digits plus five spaces at positions
            // 4, 9, 14, 19 and 24, matching the 15–21 digit range in checkInput.
            card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16 + 10)});
            card.addTextChangedListener(new FormatTextWatcher(card, 4, 9, 14, 19, 24));//每四位插入空格
        }
        return view;
    }

    /**
     * 验证数据是否可以下一页
     *
     * @return
     */
    private boolean checkInput(boolean isToast) {
        // Checks run in order and stop at the first failure; passing false lets onActivityResult
        // validate without toasts. A chosen bank is detected only through the bank TextView's
        // text.
        if (StringUtils.isBlank(bank.getText().toString())) {
            if (isToast) {
                ToastUtils.Toast_default("请选择银行");
            }
            return false;
        }
        if (StringUtils.isBlank(card.getText().toString())) {
            if (isToast) {
                ToastUtils.Toast_default("请输入银行卡号");
            }
            return false;
        }
        //判断长度是否合理
        String cardNumber = card.getText().toString().replace(" ", "");
        if (1 == model) {
            //判断收否合理
            if (cardNumber.length() < 15 || cardNumber.length() > 19) {
                if (isToast) {
                    ToastUtils.Toast_default("卡号长度为15-19位");
                }
                return false;
            }
        } else {
            //判断收否合理
            if (cardNumber.length() < 15 || cardNumber.length() > 21) {
                if (isToast) {
                    ToastUtils.Toast_default("卡号长度为15-21位");
                }
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent_his;//跳转集合
        switch (v.getId()) {
            case R.id.pay_card_number_fragment_submit://下一步
                goNest(true);//前往第三部
                break;
            case R.id.pay_card_number_fragment_history_layout://历史记录查询
                intent_his = new Intent(getActivity(), BankListActivity.class);
                // Saved cards come from the local database, filtered by one of two type codes
                // chosen by model.
                ArrayList<BankHistory> historys = (ArrayList<BankHistory>) VeDbUtils.searchBankByType(1 == model ? "1007501" : "1007503");
                intent_his.putExtra("type", 2);
                intent_his.putExtra("BANKS", historys);
                // The current selection, which may be null, goes out under CHOOLSED, the same key
                // the result is read back from.
                intent_his.putExtra("CHOOLSED", history);
                startActivityForResult(intent_his, JUMP_HISTORY);
                break;
            case R.id.pay_card_number_fragment_bank_layout://银行列表
                intent_his = new Intent(getActivity(), BankListActivity.class);
                intent_his.putExtra("BANKS", banks);
                intent_his.putExtra("type", 1);
                intent_his.putExtra("CHOOLSED", chooseBank);
                startActivityForResult(intent_his, JUMP_BANK);
                break;
            default:
                break;
        }
    }

    /**
     * 如果验证通过 前往第三步
     */
    private void goNest(boolean isToast) {
        if (checkInput(isToast)) {
            // Spaces are stripped again so payRequest and the CARD_NUMBER extra carry digits only.
            // chooseBank is read without a null check; it is only assigned in onActivityResult.
            payRequest.setBankNo(card.getText().toString().replace(" ", ""));
            payRequest.setBankCode(chooseBank.getYhbh());
            payRequest.setPaySubject(chooseBank.getZfkm());
            payRequest.setPayMode(chooseBank.getZffs());
            payRequest.setYhklx(chooseBank.getYhklx());
            Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
            intent.putExtra("MODEL", model);
            intent.putExtra("BANK", chooseBank);
            intent.putExtra("CARD_NUMBER", card.getText().toString().replace(" ", ""));
            intent.putExtra("PayRequest", payRequest);
            intent.putExtra("BankHistory", history);
            startActivity(intent);//前往第三步
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are ignored, so the earlier selection and card
        // number stay.
        if (null != data) {
            if (JUMP_HISTORY == requestCode) {
                history = (BankHistory) data.getSerializableExtra("CHOOLSED");
                // A history pick fills both the bank name and the card number and rebuilds
                // chooseBank from the record, so goNest(false) moves straight on, silently, when
                // the saved number passes validation.
                SetViewUtils.setView(bank, history.getBankName());//设置银行
                card.setText(history.getBankNumber());//回填银行卡号
                chooseBank = history.chageTo();
                goNest(false);//卡信息完整则直接前往下一步
            } else if (JUMP_BANK == requestCode) {
                chooseBank = (PayBankBean) data.getSerializableExtra("CHOOLSED");
                SetViewUtils.setView(bank, chooseBank.getYhmc());//设置银行
                // Choosing from the full list clears history, so an earlier saved card is not
                // forwarded as the BankHistory extra; the typed card number is kept.
                history = null;
            }
        }

    }


}
