/*
 * Confirms a completed seat check-in and ends the check-in flow. The back key, the top-view back
 * button, the "完成" button and the continue button all call goBack. goBack clears activities
 * through VeApplication.cleanAcitivitysFromStack and then finishes this screen. The continue
 * button is shown and wired only when the "flag" extra is "0".
 */
package cn.fenritor.vip.checkin.ui;

import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.flightcheckinseatpickingsuccessactivity_layout)
public class FlightCheckInSeatPickingSuccessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.flightcheckinseatpickingsuccessactivity_topview)TopView topview;
    @ViewInject(R.id.flight_checkinpicksuccess_continuecheckin)SubmitButton continuecheckin;
    String orderId;
    private String flag;

    @Override
    public void initWidget() {
        initView();
    }
    private void initView() {
        topview.setTitle("值机成功");
        flag =getIntent().getStringExtra("flag");
        orderId =getIntent().getStringExtra("ORN");
        topview.setRighttext("完成");
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
        // For any flag other than "0", the continue button keeps its layout visibility and gets no
        // click listener.
        if("0".equals(flag)){
            continuecheckin.setVisibility(View.VISIBLE);
            continuecheckin.setOnClickListener(this);
        }
    }

    /**
     * 返回键直接结束值机流程
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key here stops the default finish, so the stack cleanup in goBack
        // always runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void goBack(){
        // The stack is cleared before this activity finishes so earlier check-in screens do not
        // reappear.
        VeApplication.cleanAcitivitysFromStack(FlightCheckInSeatPickingSuccessActivity.this);
        FlightCheckInSeatPickingSuccessActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_checkinpicksuccess_continuecheckin:
                goBack();
                break;
        }
    }
}
