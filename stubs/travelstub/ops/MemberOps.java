// Stand-in for the company travel (B2G) server: member operations (login, the member's cards, the member account).
package travelstub.ops;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class MemberOps implements Ops, TravelServer.Handler {

	public void register(TravelServer server) {
		server.on("getLoginMember", this);
		server.on("checkLogin", this);
		server.on("getMemberAccount", this);
	}

	public Object handle(Req req) {
		if ("getLoginMember".equals(req.service)) {
			List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
			for (Data.Member m : checkUser(req)) {
				Map<String, String> card = new LinkedHashMap<String, String>();
				card.put("cardNo", m.cardNo);
				card.put("jc", m.company().shortName);
				cards.add(card);
			}
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("memberCards", cards);
			return res;
		} else if ("checkLogin".equals(req.service)) {
			String cardNo = req.get("cardNo", "");
			for (Data.Member m : checkUser(req)) {
				if (m.cardNo.equals(cardNo)) {
					return m.vip();
				}
			}
			throw new Fail("差旅卡号不存在：" + cardNo);
		} else {
			Data.Member m = req.member();
			Map<String, Object> coa = new LinkedHashMap<String, Object>();
			coa.put("mco", m.memberId);
			coa.put("cna", m.cardNo);
			coa.put("csn", m.empName);
			coa.put("bit", "1");
			coa.put("rbr", "0");
			coa.put("pde", 0);
			coa.put("mde", "0");
			coa.put("deb", 0);
			coa.put("sle", "0");
			coa.put("pay", m.company().payOnline);
			coa.put("pnu", "0");
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("coa", coa);
			return res;
		}
	}

	/** The cards of the user name and password the request gives; refused when either is wrong. */
	private static List<Data.Member> checkUser(Req req) {
		List<Data.Member> cards = Data.cardsOf(req.get("userName", ""));
		if (cards.isEmpty()) {
			throw new Fail("用户名不存在");
		}
		if (!cards.get(0).password.equals(req.get("password", ""))) {
			throw new Fail("密码错误");
		}
		return cards;
	}
}
