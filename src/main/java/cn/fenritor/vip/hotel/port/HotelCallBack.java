/*
 * Groups the callback interfaces used across the hotel screens as nested types. The outer class
 * holds no state or behaviour. Each interface carries a result or a button action back to whoever
 * registered it.
 */
package cn.fenritor.vip.hotel.port;

import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.hotel.response.ValideVouchResponse;
import cn.fenritor.vip.member.response.GetMemberAccountResponse;

public class HotelCallBack {

	/**
	 * 往上传递
	 */
	public interface DataCallBack {
		/**
		 * getPoiListData passes both success JSON and failure messages through this method, while
		 * getDistrictData calls it only on success.
		 */
		public void execute(String result);
	}

	/**
	 * 执行数据回调接口
	 */
	public interface ResultCallBacke {
		public void execute(boolean result);
	}

	/**
	 * 控制酒店中住客人修改按钮
	 */
	public interface UpRoomNumberCallBack {
		public void execute(int count);
	}

	/**
	 * 房间选择按钮回调
	 */
	public interface ChooseRoomCallBack {
		public void execute(RoomRatePlan roodModelConfirmInfo);
	}

	/**
	 * 底部控制按钮
	 */
	public interface BootomCallClick {
		public void showPrice();

		public void doSubmit();
	}

	/**
	 * 底部控制订单详情按钮
	 */
	public interface OrderDetalBottomCallClick {
		public void appory();

		public void pay();

		public void cancel();

		public void showPrice();
	}

	/**
	 * 订单
	 */
	public interface HotelInflCallBack {
		public void doSubmit();

		public void callPhone();
	}

	/**
	 * 订单详情回调
	 */
	public interface HotelOrderDetailCallBack {
		public void checkedButton(int id);
	}

	/**
	 * 费用验证回调接口
	 */
	public interface HotelVailCallBack {
		/**
		 * Reports the fee-validation outcome together with the response it came from, plus whether
		 * the user must choose again.
		 */
		public void execut(boolean isNeedRechoose,
				ValideVouchResponse response);
	}

	
	/**
	 * 会员账户信息回调接口
	 */
	public interface MemberCountInfoCallBack {
		public void execut(boolean isShowYd,GetMemberAccountResponse memberAccountResponse);
	}

}
