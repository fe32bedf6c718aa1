/*
 * Login reply that reuses every VipMember field and adds only a serialVersionUID.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.member.entity.VipMember;

public class LoginResponse extends VipMember {
	private static final long serialVersionUID = 1L;

}
