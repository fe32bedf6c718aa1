/*
 * Carries the list of MemberCard entries over BaseResponse's fields; the list is stored by
 * reference, and is null, not empty, when never set.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.index.entity.MemberCard;
import java.util.List;

/**
 * 用户的差旅卡列表应答（getLoginMember）
 */
public class LoginMemberResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<MemberCard> memberCards;// 用户所在公司的差旅卡

	public List<MemberCard> getMemberCards() {
		return memberCards;
	}

	public void setMemberCards(List<MemberCard> memberCards) {
		this.memberCards = memberCards;
	}
}
