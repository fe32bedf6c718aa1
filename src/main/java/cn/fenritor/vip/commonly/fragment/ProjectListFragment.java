/*
 * Lists projects to choose from, with a name search, pull-up paging and a dialog for adding a
 * project. onCreateView builds the list, wires the search button, the load-more listener and the
 * add button, and then loads the first page. Every load goes through refreshView, which sends
 * projRequest and hands the parsed projects to ProjectCenterAdapter. The shared fields start and
 * total, together with projRequest's start and name, decide which page comes next. A successful
 * add resets to the first page and reloads.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.adapter.ProjectCenterAdapter;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.ProjectMx;
import cn.fenritor.vip.commonly.request.AddProjectRequest;
import cn.fenritor.vip.commonly.request.ProjectRequest;
import cn.fenritor.vip.commonly.response.ProjectResponse;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 选择项目界面
 */
@SuppressLint("ValidFragment")
public class ProjectListFragment extends BaseFragment {
	private TextView add_project, search_btn;
	private ClearEditText search_edit;
	private ContentLayout content_layout;
	PullToRefreshListView listView;
	/**
	 * start is the paging offset sent in projRequest, and total is the result count from the last
	 * response. onRefresh compares the two to decide whether another page exists.
	 */
	private int start, total;
	ProjectMx currentProject;
	private ProjectCenterAdapter proAdapter;
	/**
	 * One request object is reused across calls, so a search name stays set for later page loads
	 * and for the reload after adding a project.
	 */
	private ProjectRequest projRequest = new ProjectRequest();

	/**
	 * currentProject is handed to the adapter; the no-arg constructor leaves it null.
	 */
	public ProjectListFragment(ProjectMx currentProject) {
		this.currentProject = currentProject;
	}

	public ProjectListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.travel_project_list_fragment_layout, container, false);
		add_project = (TextView) view
				.findViewById(R.id.travel_procent_center_search_add_project);
		search_edit = (ClearEditText) view
				.findViewById(R.id.travel_procent_center_search_edit);
		search_btn = (TextView) view
				.findViewById(R.id.travel_procent_center_search_btn);
		content_layout = (ContentLayout) view
				.findViewById(R.id.travel_procent_center_content_layout);
		listView = new PullToRefreshListView(getActivity());
		// Only pulling from the end triggers the listener below, so it acts as load-more.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		content_layout.init(listView);
		proAdapter = new ProjectCenterAdapter(getActivity(), currentProject);
		listView.setAdapter(proAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pages step by 20. With total 45, the first two pulls request offsets 20 and 40.
				// The third pull reaches 60, which is not below 45, so it only ends the spinner
				// and shows the done toast.
				start += 20;
				if (start < total) {
					projRequest.setStart(start);
					refreshView(true);
				} else {
					// 延迟处理
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
		search_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new search always goes back to offset 0 and loads with isAdd false.
				start = 0;
				projRequest.setProName(search_edit.getText().toString());
				projRequest.setStart(start);
				refreshView(false);
			}
		});


		VipMember vipMember = CacheLoginMemberInfo.getVipMember();
		// 该企业下的此账号不能添加项目
		if ("BJYLWY".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))&&"160420175021476675".equals(vipMember.getMemberId())){
			add_project.setVisibility(View.GONE);
		}

		add_project.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAddProjectDialog();
			}
		});
		refreshView(false);
		return view;
	}

	/**
	 * isAdd is true only on the load-more path. It is passed to refreshAdapter, and it also
	 * decides whether a failed load rolls start back.
	 */
	private void refreshView(final boolean isAdd) {
		content_layout.hideErrorView();
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson()
				.getProject(projRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// The response can arrive after the screen is gone, so views are only
						// touched while the activity is still alive.
						if (null != getActivity()
								&& !getActivity().isFinishing()) {
							listView.onRefreshComplete();
							ProjectResponse pr = PraseUtils.parseJson(json,
									ProjectResponse.class);
							// total is read before the success check, so an error response also
							// updates the paging limit.
							total = pr.getTol();
							if (pr.isSuccess()) {
								proAdapter.refreshAdapter(pr.getProjects(),
										isAdd);
							} else {
								content_layout.showErrorMessage(pr.getRtp());
							}
						}
						return null;
					}

					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						content_layout.showErrorMessage(msg);
						listView.onRefreshComplete();
						if (isAdd) {
							// Undoes the +20 from onRefresh so the next pull retries the same
							// page. For example, 40 goes back to 20, and the next pull asks for 40
							// again.
							start -= 20;
						}
					}
				});
	}

	// 新增项目
	private void showAddProjectDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		final ClearEditText xmmc = (ClearEditText) dialog
				.setCustomView(R.layout.add_project_dialog).findViewById(
						R.id.add_project_xmmc_et);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("新增项目");
		dialog.setTitleColor(Color.parseColor("#000000"));
		dialog.setLeftButton("确定", new View.OnClickListener() {
			public void onClick(View v) {
				// A blank name only shows a toast and leaves the dialog open.
				if (StringUtils.isNotBlank(xmmc.getText().toString())) {
					dialog.dismiss();
					final AddProjectRequest format = new AddProjectRequest();
					format.setModifyType("I");
					format.setProName(xmmc.getText().toString());
					new ProgressDialog(getActivity())
							.startNetWork(
									new RequestForJson().modifyProject(format
											.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {
										@Override
										public String onSuccess(String json) {
											String errorMessage = null;
											BaseResponse br = PraseUtils
													.parseJson(json,
															BaseResponse.class);
											// After a successful add the list goes back to offset
											// 0 and reloads, keeping any search name still set on
											// projRequest.
											if (br.isSuccess()) {
												start = 0;
												projRequest.setStart(start);
												refreshView(false);
											} else {
												errorMessage = br.getRtp();
											}
											// Returns null on success and the server message
											// otherwise, handing it back to ProgressDialog.
											return errorMessage;
										}

										@Override
										public void onFailure(HttpException error, String msg,
												ProgressDialog dialog) {
										}
									});
				} else {
					ToastUtils.Toast_default("请输入项目名称！");
				}
			}
		});
		dialog.setRightButton("取消", new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}
}
