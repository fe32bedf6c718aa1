/*
 * Shows the logged-in member's travel policy. onActivityCreated fills the name, department and
 * position from the cached VipMember. The travel, subsidy and approval standards come from
 * request(), which onCreateView starts and whose callback fills them, showing "无" for empty
 * values. The callback writes to text views that are assigned after request() is called, so it
 * must not run before onCreateView returns.
 */
package cn.fenritor.vip.member.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.member.response.GetMemberBusinessInfoResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

public class TravelInfoFragment extends BaseFragment {
	private TextView tv_trave_standard, tv_subsidy_standard, tv_approval_standard, tv_trave_name, tv_trave_department, tv_trave_position;
	/**
	 * Kept as a field but only read inside the success callback that assigns it.
	 */
	private GetMemberBusinessInfoResponse response;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_my_trave_info_fragment, container, false);
		// Started before the text views below are bound; the result is written into them from the
		// callback, not here.
		request();
		tv_trave_standard = (TextView) view.findViewById(R.id.tv_trave_standard);// 出行标准
		tv_subsidy_standard = (TextView) view.findViewById(R.id.tv_subsidy_standard);// 补助标准
		tv_approval_standard = (TextView) view.findViewById(R.id.tv_approval_standard);// 审批标准
		tv_trave_name = (TextView) view.findViewById(R.id.tv_trave_name);// 出行人姓名
		tv_trave_department = (TextView) view.findViewById(R.id.tv_trave_department);// 出行人部门
		tv_trave_position = (TextView) view.findViewById(R.id.tv_trave_position);// 出行人职位

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A member must already be cached; the shown code dereferences it without a null check.
		VipMember vip = CacheLoginMemberInfo.getVipMember();
		SetViewUtils.setView(tv_trave_name, vip.getEmpName());
		SetViewUtils.setView(tv_trave_department, vip.getCostName());
		// The position shown is the member level passed through formact_qx, not a stored job
		// title.
		SetViewUtils.setView(tv_trave_position, MemberLoginLogic.formact_qx(vip.getLevel()));
	}

	public void request() {
		// A plain BaseRequest with no extra fields; the member is not set on it here.
		BaseRequest baseRequest = new BaseRequest();
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().getMemberBusinessInfo(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {

				response = PraseUtils.parseJson(json, GetMemberBusinessInfoResponse.class);
				if (response.isSuccess()) {
					// StringUtils.isEmpty is true for both null and "", so a missing value and an
					// empty one both show "无".
					SetViewUtils.setView(tv_trave_standard, StringUtils.isEmpty(response.getSds()) ? "无" : response.getSds());
					SetViewUtils.setView(tv_subsidy_standard, StringUtils.isEmpty(response.getTsds()) ? "无" : response.getTsds());
					SetViewUtils.setView(tv_approval_standard, StringUtils.isEmpty(response.getArl()) ? "无" : response.getArl());
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}

		});

	}
}
