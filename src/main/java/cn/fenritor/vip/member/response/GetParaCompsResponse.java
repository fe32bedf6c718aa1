/*
 * Response carrying a list of ParaComp in pcs, the element type PupwUitl.era displays. pcs stays
 * null until set.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.member.entity.ParaComp;

import java.util.List;

public class GetParaCompsResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<ParaComp> pcs;
	
	public List<ParaComp> getPcs() {
		return pcs;
	}

	public void setPcs(List<ParaComp> pcs) {
		this.pcs = pcs;
	}

}
