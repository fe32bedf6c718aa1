/*
 * Response listing Dlv options, each of which can carry a list of Addr entries, so data nests from
 * the response to Dlv to Addr. Setters store the given value or list reference as is, so later
 * edits to a passed-in list show through the getters.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class DeliveryTypeResponse extends BaseResponse {

	/**
	 * Fixed serialization id; if this class is serialized, changing the value makes streams
	 * written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 797305058560614912L;
	private List<Dlv> dls;

	public static class Dlv implements Serializable {

		private String addressinfo;
		private String dld;
		/**
		 * The accessors isCheck and setCheck expose this field as the bean property check.
		 */
		private boolean check;
		private String dtp;//交付类型
		private double ppr;//交付价格
		private List<Addr> ads;

		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		public String getDtp() {
			return dtp;
		}

		public void setDtp(String dtp) {
			this.dtp = dtp;
		}

		public double getPpr() {
			return ppr;
		}

		public void setPpr(double ppr) {
			this.ppr = ppr;
		}

		public String getDld() {
			return dld;
		}

		public void setDld(String dld) {
			this.dld = dld;
		}

		public List<Addr> getAds() {
			return ads;
		}

		public void setAds(List<Addr> ads) {
			this.ads = ads;
		}

	}

	public static class Addr implements Serializable {

		private String add;
		private boolean ischecked;

		public boolean isIschecked() {
			return ischecked;
		}

		public void setIschecked(boolean ischecked) {
			this.ischecked = ischecked;
		}

		public String getAdd() {
			return add;
		}

		public void setAdd(String add) {
			this.add = add;
		}

	}

	public List<Dlv> getDls() {
		return dls;
	}

	public void setDls(List<Dlv> dls) {
		this.dls = dls;
	}

}
