/*
 * Builds the personal-center screen: the installed app version, the size of the local VETRIP
 * folder, the logged-in member's name, and rows that each open an order list, a flight tool, a
 * contact screen or an action. A single onClick switch handles every row. Update checks share a
 * static UpdateInfo across instances of this screen. Cache clearing deletes the folder and resets
 * the train history. Logout replaces the cached member, blanks the stored password and returns to
 * LoginActivity. The member name is read from CacheLoginMemberInfo at start and again whenever a
 * started activity returns.
 */
package cn.fenritor.vip.member.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.checkin.ui.FlightCheckInListActivity;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SDCardUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.SharedUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.ui.PlaneOrderListActivity;
import cn.fenritor.vip.flightdynamic.ui.FlightDynamicQueryActivity;
import cn.fenritor.vip.hotel.ui.HotelOrderListActivity;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.index.entity.UpdateInfo;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.train.entity.HistoryCity;
import cn.fenritor.vip.train.ui.TrainOrderInfoActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.member_center_layout)
public class MemberCenterActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.personal_center_topview)
	TopView topview;

	@ViewInject(R.id.check_update)
	RelativeLayout check_update;
	@ViewInject(R.id.clear_history)
	RelativeLayout clear_history;
	@ViewInject(R.id.login_out)
	RelativeLayout login_out;

	@ViewInject(R.id.train_order_list)
	RelativeLayout train_order_list;
	@ViewInject(R.id.flight_order_list)
	RelativeLayout flight_order_list;
	@ViewInject(R.id.hotel_order_list)
	RelativeLayout hotel_order_list;
	@ViewInject(R.id.chang_password)
	RelativeLayout chang_password;
	@ViewInject(R.id.flight_hb_list)
	RelativeLayout flight_hb_list;
	@ViewInject(R.id.flight_zj_list)
	RelativeLayout flight_zj_list;
	@ViewInject(R.id.contact_address_layout)
	RelativeLayout contact_address_layout;
	@ViewInject(R.id.contact_myappinfo_layout)
	RelativeLayout contact_myappinfo_layout;
	@ViewInject(R.id.ewm_share_layout)
	RelativeLayout ewm_share_layout;
	@ViewInject(R.id.travelDiary)
	RelativeLayout travelDiary;

	@ViewInject(R.id.personalInfo)
	LinearLayout personalInfo;

	@ViewInject(R.id.img_new)
	ImageView img_new;

	@ViewInject(R.id.user_name)
	private TextView user_name;

	@ViewInject(R.id.user_type)
	private TextView user_type;

	@ViewInject(R.id.tv_fileSize)
	TextView tv_fileSize;
	
	@ViewInject(R.id.up_version)
	TextView up_version;
	
	/**
	 * Request code used when opening UserInfoActiviyt. onActivityResult does not check it, so any
	 * returning result refreshes the name.
	 */
	public static final int RESRESH_VIPMEMBER_NMAE = 18;

	private VipMember vipMember;
	
	/**
	 * Static, so a result fetched once survives into later instances of this screen. check_update
	 * reuses it without a new request when its sts is "1".
	 */
	private static UpdateInfo upDataInfo;

	@Override
	public void initWidget() {
		topview.setTitle("个人中心");
		// Resets the label to the installed version and hides the new badge before any update
		// result can change them.
		setUpdateLayoutVersionShow();
		// The same folder path is deleted by the clear-cache action and measured again right
		// after, so this label always reflects that directory.
		SetViewUtils.setView(tv_fileSize, SDCardUtils.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().toString() + "/VETRIP/") + "");
		// The name shown here and in onActivityResult comes from the cached member, which loginOut
		// replaces with a blank one.
		vipMember = CacheLoginMemberInfo.getVipMember();
		user_name.setText(vipMember.getEmpName());
		train_order_list.setOnClickListener(this);
		flight_order_list.setOnClickListener(this);
		contact_myappinfo_layout.setOnClickListener(this);
		flight_order_list.setOnClickListener(this);
		hotel_order_list.setOnClickListener(this);
		flight_hb_list.setOnClickListener(this);
		flight_zj_list.setOnClickListener(this);
		contact_address_layout.setOnClickListener(this);
		travelDiary.setOnClickListener(this);
		ewm_share_layout.setOnClickListener(this);
		check_update.setOnClickListener(this);
		clear_history.setOnClickListener(this);
		personalInfo.setOnClickListener(this);
		login_out.setOnClickListener(this);
		chang_password.setOnClickListener(this);

		// Only "1" and "0" change visibility. Any other value, including null, leaves the train
		// and hotel rows as the layout declares them.
		if ("1".equals(DataCache.isOpenTrain)) {
			SetViewUtils.setVisible(train_order_list, true);
		} else if ("0".equals(DataCache.isOpenTrain)) {
			SetViewUtils.setVisible(train_order_list, false);
		}
		if ("1".equals(DataCache.isOpenHotel)) {
			SetViewUtils.setVisible(hotel_order_list, true);
		} else if ("0".equals(DataCache.isOpenHotel)) {
			SetViewUtils.setVisible(hotel_order_list, false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personalInfo:// 联系人个人资料
			// Started for a result so that the name can be reloaded after the profile screen
			// closes.
			startActivityForResult(new Intent(this, UserInfoActiviyt.class), RESRESH_VIPMEMBER_NMAE);
			break;
		case R.id.flight_order_list: 

			startActivity(new Intent(this, PlaneOrderListActivity.class));
			break;
		case R.id.hotel_order_list: 

			startActivity(new Intent(this, HotelOrderListActivity.class));
			break;
		case R.id.train_order_list:

			startActivity(new Intent(this, TrainOrderInfoActivity.class));
			break;
		case R.id.flight_hb_list://航班动态
			
			startActivity(new Intent(this, FlightDynamicQueryActivity.class).putExtra("type", 1));
			break;
		case R.id.flight_zj_list://航班值机
			
			startActivity(new Intent(this, FlightCheckInListActivity.class));
			break;
		case R.id.contact_address_layout:// 联系人管理
			startActivity(new Intent(this, CommonInfoActivity.class));
			break;
		case R.id.contact_myappinfo_layout:// 我的差旅信息
			startActivity(new Intent(this, MytravelInfoActivity.class));
			break;
		case R.id.travelDiary:// 行程备忘录

			startActivity(new Intent(this, TravelMemoryActivity.class));
			break;
		case R.id.chang_password:// 修改密码
			Intent intent = new Intent(this, AccountModifyActivity.class);
			startActivity(intent);
			break;
		case R.id.ewm_share_layout://二维码分享
			
			share();
			break;
		case R.id.check_update:
			// The label goes back to the current version on every tap. upUpInfo may raise it to
			// the newer version once a fresh request returns.
			setUpdateLayoutVersionShow();
			// A cached entry whose sts is "1" shows the update dialog at once with no network
			// call. Otherwise a fresh request is made.
			if(upDataInfo != null && "1".equals(upDataInfo.getSts())){
				MemberLoginLogic.setDialog(upDataInfo,MemberCenterActivity.this);
			}else{
				MemberLoginLogic.getUpApkData(this, true, new MemberLoginLogic.RequestCallBack() {
					@Override
					public void execut(boolean isSuccess) {
						// The callback ignores isSuccess and looks only at the cached list. A
						// non-empty list stores its first item in upDataInfo, shows the dialog and
						// updates the label. An empty list reports that the app is current.
						if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
							upDataInfo = CacheLoginMemberInfo.updateInfolist.get(0);
							MemberLoginLogic.setDialog(upDataInfo,MemberCenterActivity.this);
							upUpInfo();
						} else {
							ToastUtils.Toast_default("已更新至最新版本");
						}

					}
				});
			}
			break;
		case R.id.clear_history://清除缓存
			AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this);  
			dialogBuilder.setTitle("清楚缓存");
			dialogBuilder.setMessage("确认清除？");
			dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					File file=new File(Environment.getExternalStorageDirectory().toString() + "/VETRIP/");
					// The order here is: delete the folder through the instance helper, replace
					// the stored train history with an empty list, then recalculate the size label
					// from the now-cleared path.
					sdCardUtils.deleteFile(file);//删除本地文件
					List<HistoryCity> hist = new ArrayList<HistoryCity>();
					SharedPreferencesUtils.putObject("TRAINHISTORICALDATA", hist);//清除数据缓存
					SetViewUtils.setView(tv_fileSize, SDCardUtils.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().toString() + "/VETRIP/"));
				}
			});
			dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			dialogBuilder.create();
			dialogBuilder.show();
			break;
		case R.id.login_out://注销
			// Declared final so the button listeners can dismiss it. Confirming dismisses the
			// dialog first and only then logs out.
			final CustomDialog cs = new CustomDialog(v.getContext());
			cs.setMessage("确认注销吗?");
			cs.setLeftButton("确认", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cs.dismiss();
					loginOut();
				}
			});
			cs.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cs.dismiss();
				}
			});
			cs.showDialog();
			break;
		default:
			break;
		}
	}

	// 注销
	private void loginOut() {
		// The cached member is replaced by a blank VipMember object rather than cleared to null.
		VipMember vipMember = new VipMember();
		CacheLoginMemberInfo.setVipMember(vipMember);

		SharedPreferencesUtils.put("LOGINPASSWORD", "");
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		// This activity finishes after the login screen is started, and removeAllActivity runs
		// last.
		finish();
		VeApplication.removeAllActivity();
	}
	
	/**
	 * bgmap holds the last QR bitmap that share loaded. sdCardUtils is the instance used here for
	 * deleting the cache folder.
	 */
	private Bitmap bgmap;
	SDCardUtils sdCardUtils = new SDCardUtils();
	private void share() {
		final String saveName = SharedPreferencesUtils.get("APP_SHARE_EWM");
		// A blank stored name ends at a toast. Otherwise the bitmap is read from the VETRIP_QRCODE
		// folder, and a null result is treated as a failed download.
		if(StringUtils.isNotBlank(saveName)){
			bgmap = SDCardUtils.getDiskBitmap(Environment.getExternalStorageDirectory().toString() + "/VETRIP_QRCODE/" + saveName);//判断二维码的图片是否下载成功
			if(bgmap != null){//下载成功的话显示二维码
				final CustomDialog dialog = new CustomDialog(this);
				dialog.setTitle("二维码分享");
				dialog.showCloseIcon();
				ImageView img=new ImageView(this);
				img.setImageBitmap(bgmap);
				dialog.setCustomView(img);
				dialog.setCanceledOnTouchOutside(true);
				// The share button passes the same file path that the dialog image was read from.
				dialog.setLeftButton("分  享", new View.OnClickListener() {//显示分享按钮分享
					@Override
					public void onClick(View view) {
						SharedUtils.showOnekeyshare(null, false, MemberCenterActivity.this, Environment.getExternalStorageDirectory().toString() + "/VETRIP_QRCODE/" + saveName);
					}
				});
				dialog.setRightButton("取  消", null);
				dialog.showDialog();
			}else{// 没下载
				ToastUtils.Toast_default("二维码获取失败");
			}
		}else{
			ToastUtils.Toast_default("");
		}
	}

	private void upUpInfo() {
		// Only the first list entry is used. A newer version is announced only when its getGxsm()
		// value is non-blank. Both fallbacks restore the current-version label and hide the badge.
		if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
			UpdateInfo info = CacheLoginMemberInfo.updateInfolist.get(0);
			if (StringUtils.isNotBlank(info.getGxsm())) {
				up_version.setText("最新 V" + info.getBbh());
				img_new.setVisibility(View.VISIBLE);
			} else {
				setUpdateLayoutVersionShow();
			}
		} else {
			setUpdateLayoutVersionShow();
		}
	}
	
	private void setUpdateLayoutVersionShow(){
		PackageManager packageManager = this.getPackageManager();
		try {
			PackageInfo packInfo;
			// Flag 0 requests basic package data, which is enough for versionName. If the lookup
			// throws, the exception is only printed, and the label and badge keep their earlier
			// state.
			packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			up_version.setText("当前 V" + packInfo.versionName);
			img_new.setVisibility(View.GONE);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every request code and result code, reloading the name from the cache so that
		// changes made there appear on return.
		super.onActivityResult(requestCode, resultCode, data);
		vipMember = CacheLoginMemberInfo.getVipMember();
		user_name.setText(vipMember.getEmpName());
	}

}
