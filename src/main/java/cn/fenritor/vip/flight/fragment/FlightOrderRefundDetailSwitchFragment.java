package cn.fenritor.vip.flight.fragment;

import cn.fenritor.vip.commonly.fragment.BaseFragment;

/**
 * 退票订单详情的切换栏:详情页只创建它,不加到界面上,也不调用它。
 */
public class FlightOrderRefundDetailSwitchFragment extends BaseFragment {
}
