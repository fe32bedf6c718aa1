// Stand-in for the company travel (B2G) server: flight orders after booking. Lists, detail and cancel of the orders
// in FlightOps.orders; refund and change (endorse) requests of their tickets, kept for the run as refund and change
// orders that show in their own lists and can be cancelled. The stand-in holds two orders of its own for 张伟
// (M1001): one ticketed (refund and change) and one unpaid (cancel and pay). Status codes are the app's
// (FlightOrderLisScreeningActivity): orders as FlightOps; refunds 0 已申请 ... 4 已取消; changes 1 待确认 ... 4 已取消.
// Rules: a ticket (one passenger on one leg) is refunded or changed once, only while its leg has not departed and
// the order is ticketed; refund fee = fare x 10% (30% when the discount is under 70%), free for full fare and
// business/first; change fee = fare x 5% (20% under 70%), same exemptions, plus the fare difference of a dearer cabin.
package travelstub.ops;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class FlightOrderOps implements Ops, TravelServer.Handler {

	/** A refund request: the tickets (leg index, passenger index) it takes back. */
	public static class Refund {
		public String rno, orderNo, memberId, reason, status = "0", statusName = "已申请", applyTime;
		public List<int[]> tickets = new ArrayList<int[]>();
		public double fee, amount;
	}

	/** A change request: the tickets it moves from one leg of the order to a new flight. */
	public static class Change {
		public String cno, orderNo, memberId, status = "1", statusName = "待确认", applyTime, newFln, newCab, newDate;
		public FlightOps.Flight newFlight;
		public int leg;
		public List<Integer> passengers = new ArrayList<Integer>();
		public double fee, difference;
	}

	public static final List<Refund> refunds = new ArrayList<Refund>();
	public static final List<Change> changes = new ArrayList<Change>();
	/** orderNo|leg|passenger -> the refund or change number holding that ticket. */
	private static final Map<String, String> taken = new LinkedHashMap<String, String>();
	private static int seq;

	static {
		seed("FS0001", "3", "已出票", 7, "SHA", "CAN", "MU5301", "M", 0.8);
		seed("FS0002", "2", "已订座", 10, "WUH", "PEK", "CA8201", "Y", 1.0);
	}

	public void register(TravelServer server) {
		for (String op : new String[] { "queryTicketOrder", "queryTicketReturnOrder", "querychangeOrder",
				"getOrderInfoByNo", "cancelTicketOrder", "refundLeg", "countTicketRefundCost", "applyTicketRefund",
				"getRefundInfoByNo", "cancelReturnTicketOrder", "endorseleg", "countChangeTicketCost",
				"applyChangeTicket", "getchangeOrderByNo", "cancelEndorseTicketOrder" }) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		String s = req.service;
		if ("queryTicketOrder".equals(s)) {
			return queryTicketOrder(req);
		} else if ("queryTicketReturnOrder".equals(s)) {
			return queryRefunds(req);
		} else if ("querychangeOrder".equals(s)) {
			return queryChanges(req);
		} else if ("getOrderInfoByNo".equals(s)) {
			return detail(order(req.get("orderNo")));
		} else if ("cancelTicketOrder".equals(s)) {
			FlightOps.Order o = order(req.get("orderNo"));
			if (!cancellable(o)) {
				throw new Fail("订单" + o.statusName + ",不能取消");
			}
			o.status = "4";
			o.statusName = "已取消";
			return new LinkedHashMap<String, Object>();
		} else if ("refundLeg".equals(s)) {
			return one("pngs", refundLeg(order(req.get("orderNo"))));
		} else if ("countTicketRefundCost".equals(s)) {
			FlightOps.Order o = order(req.get("orderNo"));
			List<int[]> tickets = ticketsOf(o, req.get("ticketNo", ""));
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			double fee = 0;
			for (int[] t : tickets) {
				fee += refundFee(o.legs.get(t[0]).cad);
			}
			res.put("ref", fee);
			res.put("cot", 0);
			res.put("ins", 0);
			res.put("sef", 0);
			res.put("oth", 0);
			res.put("coc", "本次退票免收退票费");
			return res;
		} else if ("applyTicketRefund".equals(s)) {
			return applyRefund(req);
		} else if ("getRefundInfoByNo".equals(s)) {
			return refundDetail(refund(req.get("refundOrderNo")));
		} else if ("cancelReturnTicketOrder".equals(s)) {
			Refund r = refund(req.get("orderId"));
			if (!"0".equals(r.status)) {
				throw new Fail("退票单" + r.statusName + ",不能取消");
			}
			r.status = "4";
			r.statusName = "已取消";
			release(r.rno);
			return new LinkedHashMap<String, Object>();
		} else if ("endorseleg".equals(s)) {
			return endorseLeg(order(req.get("orderNo")));
		} else if ("countChangeTicketCost".equals(s)) {
			FlightOps.Order o = order(req.get("orderNo"));
			double chf = 0, cot = 0;
			for (Req c : req.list("orders")) {
				int leg = legOf(o, c.get("flightId"));
				FlightOps.Cabin cab = newCabin(c.get("flightNumber"), c.get("departTime", ""), c.get("shipSpace"));
				chf += changeFee(o.legs.get(leg).cad);
				cot += Math.max(0, cab.price() - fare(o.legs.get(leg).cad));
			}
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("chf", chf);
			res.put("cot", cot);
			res.put("csf", 0);
			res.put("oth", 0);
			res.put("coc", "本次改签免收改签费");
			return res;
		} else if ("applyChangeTicket".equals(s)) {
			return applyChange(req);
		} else if ("getchangeOrderByNo".equals(s)) {
			return changeDetail(change(req.get("changeOrderNo")));
		} else {
			Change c = change(req.get("orderNo"));
			if (!"1".equals(c.status)) {
				throw new Fail("改签单" + c.statusName + ",不能取消");
			}
			c.status = "4";
			c.statusName = "已取消";
			release(c.cno);
			return new LinkedHashMap<String, Object>();
		}
	}

	/** The orders of the member (queryRange 0) or of the member's company (1), filtered as the screening asks. */
	private Object queryTicketOrder(Req req) {
		Data.Member m = req.member();
		String name = req.get("passengerName", "");
		String status = req.get("orderStatus", "");
		String cllx = req.get("cllx", "");
		String from = req.get("startDate", ""), to = req.get("endDate", "");
		boolean byDeparture = "2".equals(req.get("dateType"));
		List<Map<String, Object>> ods = new ArrayList<Map<String, Object>>();
		for (int i = FlightOps.orders.size() - 1; i >= 0; i--) {
			FlightOps.Order o = FlightOps.orders.get(i);
			String day = byDeparture ? o.legs.get(0).dpd : o.createTime.substring(0, 10);
			if (!mine(m, o.memberId, o.compId, req) || !names(o).contains(name) || !within(day, from, to)
					|| (status.length() > 0 && !Arrays.asList(status.split(",")).contains(o.status))
					|| (cllx.length() > 0 && !cllx.equals(o.cllx))) {
				continue;
			}
			FlightOps.Flight f = o.legs.get(0);
			Map<String, Object> od = new LinkedHashMap<String, Object>();
			od.put("orn", o.orderNo);
			od.put("ort", o.legs.size() > 1 ? "2" : "1");
			od.put("pat", o.createTime);
			od.put("pnm", names(o));
			od.put("pnr", "P" + o.orderNo.substring(o.orderNo.length() - 5));
			od.put("pst", "3".equals(o.status) ? "已支付" : "未支付");
			od.put("fln", f.fln);
			od.put("dpt", f.dpd + " " + f.dpt);
			od.put("cab", f.cad.cab);
			od.put("air", city(f.dpc) + "-" + city(f.arc));
			od.put("pav", o.total);
			od.put("spr", fare(f.cad));
			od.put("aif", Double.parseDouble(f.aif));
			od.put("fut", Double.parseDouble(f.fut));
			od.put("fee", f.cad.fee);
			od.put("osn", o.statusName);
			od.put("ost", o.status);
			od.put("ifp", o.legs.size() > 1 ? "1" : "0");
			ods.add(od);
		}
		return page(req, "ods", ods);
	}

	private Object queryRefunds(Req req) {
		Data.Member m = req.member();
		String name = req.get("passengerName", "");
		String flag = req.get("returnFlag", "");
		List<Map<String, Object>> ods = new ArrayList<Map<String, Object>>();
		for (int i = refunds.size() - 1; i >= 0; i--) {
			Refund r = refunds.get(i);
			FlightOps.Order o = order(r.orderNo);
			String pnm = passengerNames(o, r.tickets);
			if (!mine(m, r.memberId, o.compId, req) || !pnm.contains(name)
					|| !within(r.applyTime.substring(0, 10), req.get("applyStartDate", ""), req.get("applyEndDate", ""))
					|| (flag.length() > 0 && !flag.equals(r.status))) {
				continue;
			}
			FlightOps.Flight f = o.legs.get(r.tickets.get(0)[0]);
			Map<String, Object> od = new LinkedHashMap<String, Object>();
			od.put("rno", r.rno);
			od.put("rfg", r.status);
			od.put("rfc", r.statusName);
			od.put("pnm", pnm);
			od.put("fln", f.fln);
			od.put("dpt", f.dpd + " " + f.dpt);
			od.put("airRangeN", city(f.dpc) + "-" + city(f.arc));
			od.put("apt", r.applyTime);
			od.put("rep", r.amount);
			od.put("rrs", r.reason);
			ods.add(od);
		}
		return page(req, "ods", ods);
	}

	private Object queryChanges(Req req) {
		Data.Member m = req.member();
		String name = req.get("passengerName", "");
		String status = req.get("changeStatus", "");
		List<Map<String, Object>> cos = new ArrayList<Map<String, Object>>();
		for (int i = changes.size() - 1; i >= 0; i--) {
			Change c = changes.get(i);
			FlightOps.Order o = order(c.orderNo);
			String pnm = passengerNames(o, tickets(c));
			if (!mine(m, c.memberId, o.compId, req) || !pnm.contains(name)
					|| !within(c.applyTime.substring(0, 10), req.get("applyStartDate", ""), req.get("applyEndDate", ""))
					|| (status.length() > 0 && !status.equals(c.status))) {
				continue;
			}
			FlightOps.Flight old = o.legs.get(c.leg);
			Map<String, Object> co = new LinkedHashMap<String, Object>();
			co.put("cno", c.cno);
			co.put("cfg", c.status);
			co.put("cfn", c.statusName);
			co.put("pnm", pnm);
			co.put("air", city(old.dpc) + "-" + city(old.arc));
			co.put("odt", old.dpd + " " + old.dpt);
			co.put("ofn", old.fln);
			co.put("osl", old.cad.cab);
			co.put("ndt", c.newDate + " " + c.newFlight.dpt);
			co.put("nfn", c.newFln);
			co.put("nsl", c.newCab);
			co.put("chf", c.fee);
			co.put("pym", c.fee + c.difference);
			co.put("apt", c.applyTime);
			cos.add(co);
		}
		return page(req, "cos", cos);
	}

	/** The order detail (FlightGetOrderInfoByNoResponse keys); ccn/cpy/crf/ced/isa "0" offer cancel/pay/refund/change/approval. */
	private Object detail(FlightOps.Order o) {
		boolean ticketed = "3".equals(o.status);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("orn", o.orderNo);
		res.put("osn", o.statusName);
		res.put("ost", o.status);
		res.put("pst", ticketed ? "已支付" : "未支付");
		res.put("bkt", o.createTime);
		res.put("clx", "1".equals(o.cllx) ? "1" : "0");
		res.put("ccn", cancellable(o) ? "0" : "1");
		res.put("cpy", "2".equals(o.status) ? "0" : "1");
		res.put("crf", ticketed && !refundLeg(o).isEmpty() ? "0" : "1");
		res.put("ced", ticketed && !endorseLegs(o).isEmpty() ? "0" : "1");
		res.put("isa", "1");
		res.put("lk", o.contactName);
		res.put("lkt", o.contactMobile);
		// travel information: approval number, cost centre, project, travel matter, the policy breach and its reason
		res.put("tdn", o.travelOrderNo);
		res.put("ifc", o.costCenter);
		res.put("cnm", CommonForms.name(o.compId, o.costCenter));
		res.put("pjn", o.projectId);
		res.put("pnm", CommonForms.name(o.compId, o.projectId));
		res.put("trr", o.matters);
		res.put("sfw", o.violation != null && o.violation.length() > 0 && !"0".equals(o.violation) ? "1" : "0");
		res.put("vii", o.violation);
		res.put("vlr", o.violationReason);
		res.put("vrc", o.violationReasonCode);
		res.put("ina", o.insuranceCode);
		res.put("dtp", o.deliveryType);
		res.put("pav", o.total);
		// what was paid: nothing before the ticket is issued
		Data.Company company = Data.company(o.compId);
		res.put("zfk", ticketed ? ("0".equals(company.payOnline) ? "月结" : "在线支付") : "");
		res.put("zfj", ticketed ? String.valueOf(o.total) : "");
		List<Map<String, Object>> fif = new ArrayList<Map<String, Object>>();
		double spr = 0;
		for (FlightOps.Flight f : o.legs) {
			Map<String, Object> hb = new LinkedHashMap<String, Object>();
			hb.put("fln", f.fln);
			hb.put("air", f.aiw);
			hb.put("cab", f.cad.cab);
			hb.put("cbn", f.cad.can);
			hb.put("dpt", f.dpd + " " + f.dpt);
			hb.put("tdt", arrival(f));
			hb.put("fte", f.dpc);
			hb.put("tte", f.arc);
			hb.put("dpc", f.dtm);
			hb.put("arc", f.atm);
			hb.put("dis", String.valueOf(f.cad.dis));
			hb.put("cci", "1");
			hb.put("cat", "1");
			hb.put("rgas", f.cad.rgas);
			fif.add(hb);
			spr += fare(f.cad);
		}
		res.put("spr", spr);
		res.put("fif", fif);
		List<Map<String, Object>> pif = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < o.passengers.size(); i++) {
			Map<String, String> p = o.passengers.get(i);
			FlightOps.Flight f = o.legs.get(0);
			Map<String, Object> pi = new LinkedHashMap<String, Object>();
			pi.put("pnm", p.get("name"));
			pi.put("ino", p.get("identificationNum"));
			pi.put("itp", p.get("identificationType"));
			pi.put("pmb", p.get("mobileNum"));
			pi.put("pst", p.get("passenType").length() == 0 ? "1" : p.get("passenType"));
			pi.put("psp", spr);
			pi.put("pdf", spr);
			pi.put("paf", Double.parseDouble(f.aif) * o.legs.size());
			pi.put("ptx", Double.parseDouble(f.fut) * o.legs.size());
			pi.put("psf", f.cad.fee * o.legs.size());
			int inu = p.get("insuranceNum").length() == 0 ? 0 : Integer.parseInt(p.get("insuranceNum"));
			pi.put("inu", inu);
			pi.put("ipr", o.insurancePrice * inu);
			pi.put("tkn", ticketed ? ticketNo(o, 0, i) : "");
			pif.add(pi);
		}
		res.put("pif", pif);
		return res;
	}

	/** The tickets that may still be refunded, per passenger (FlightRefundLegRes keys). */
	private List<Map<String, Object>> refundLeg(FlightOps.Order o) {
		List<Map<String, Object>> pngs = new ArrayList<Map<String, Object>>();
		if (!"3".equals(o.status)) {
			return pngs;
		}
		for (int p = 0; p < o.passengers.size(); p++) {
			List<Map<String, Object>> gef = new ArrayList<Map<String, Object>>();
			for (int l = 0; l < o.legs.size(); l++) {
				FlightOps.Flight f = o.legs.get(l);
				if (open(o, l, p)) {
					Map<String, Object> g = new LinkedHashMap<String, Object>();
					g.put("ari", legId(o, l));
					g.put("air", f.aiw);
					g.put("fno", f.fln);
					g.put("cab", f.cad.cab);
					g.put("fdt", f.dpd + " " + f.dpt);
					g.put("tdt", arrival(f));
					g.put("fte", f.dpc);
					g.put("tte", f.arc);
					g.put("frc", f.dpc);
					g.put("toc", f.arc);
					g.put("ptk", ticketNo(o, l, p));
					g.put("tp", "OK");
					g.put("rgas", f.cad.rgas);
					gef.add(g);
				}
			}
			if (!gef.isEmpty()) {
				pngs.add(passenger(o, p, "gef", gef));
			}
		}
		return pngs;
	}

	private Object applyRefund(Req req) {
		FlightOps.Order o = order(req.get("orderNo"));
		Refund r = new Refund();
		for (Req info : req.list("refunds")) {
			for (String leg : info.get("flightId", "").split(",")) {
				for (String psg : info.get("passengerId", "").split(",")) {
					int l = legOf(o, leg), p = passengerOf(o, psg);
					if (!open(o, l, p)) {
						throw new Fail("机票" + ticketNo(o, l, p) + "不能退票");
					}
					r.tickets.add(new int[] { l, p });
				}
			}
		}
		if (r.tickets.isEmpty()) {
			throw new Fail("请选择要退票的航段和乘机人");
		}
		r.rno = "R" + o.orderNo + (++seq);
		r.orderNo = o.orderNo;
		r.memberId = o.memberId;
		r.reason = req.get("cancelReson", "自愿退票");
		r.applyTime = now();
		for (int[] t : r.tickets) {
			FlightOps.Cabin c = o.legs.get(t[0]).cad;
			r.fee += refundFee(c);
			r.amount += fare(c) - refundFee(c) + Double.parseDouble(o.legs.get(t[0]).aif);
			taken.put(o.orderNo + "|" + t[0] + "|" + t[1], r.rno);
		}
		refunds.add(r);
		return one("rid", r.rno);
	}

	private Object refundDetail(Refund r) {
		FlightOps.Order o = order(r.orderNo);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("rfn", r.rno);
		res.put("orn", o.orderNo);
		res.put("rfc", r.statusName);
		res.put("rst", r.status);
		res.put("rfe", r.reason);
		res.put("rfm", String.valueOf(r.amount));
		res.put("tfe", String.valueOf(r.fee));
		res.put("apt", r.applyTime);
		res.put("ccn", "0".equals(r.status) ? "0" : "1");
		res.put("lk", o.contactName);
		res.put("lkm", o.contactMobile);
		List<Map<String, Object>> fif = new ArrayList<Map<String, Object>>();
		List<Integer> legs = new ArrayList<Integer>();
		List<Map<String, Object>> tks = new ArrayList<Map<String, Object>>();
		for (int[] t : r.tickets) {
			FlightOps.Flight f = o.legs.get(t[0]);
			if (!legs.contains(t[0])) {
				legs.add(t[0]);
				String[] arr = arrival(f).split(" ");
				Map<String, Object> hb = new LinkedHashMap<String, Object>();
				hb.put("fln", f.fln);
				hb.put("cab", f.cad.cab);
				hb.put("fda", f.dpd);
				hb.put("dpt", f.dpt);
				hb.put("ada", arr[0]);
				hb.put("ati", arr[1]);
				hb.put("air", f.dpc + f.arc);
				hb.put("rgas", f.cad.rgas);
				fif.add(hb);
			}
			Map<String, String> p = o.passengers.get(t[1]);
			Map<String, Object> tk = new LinkedHashMap<String, Object>();
			tk.put("pnm", p.get("name"));
			tk.put("idt", p.get("identificationType"));
			tk.put("pid", p.get("identificationNum"));
			tk.put("tkn", ticketNo(o, t[0], t[1]));
			tk.put("rfe", refundFee(f.cad));
			tk.put("rsp", fare(f.cad));
			tks.add(tk);
		}
		res.put("fif", fif);
		res.put("tks", tks);
		return res;
	}

	/** The tickets that may still be changed, per passenger (FlightOrderIsEndorseLegRes keys; ngq "0" changeable). */
	private Object endorseLeg(FlightOps.Order o) {
		return one("ses", endorseLegs(o));
	}

	private List<Map<String, Object>> endorseLegs(FlightOps.Order o) {
		List<Map<String, Object>> ses = new ArrayList<Map<String, Object>>();
		if (!"3".equals(o.status)) {
			return ses;
		}
		for (int p = 0; p < o.passengers.size(); p++) {
			List<Map<String, Object>> gef = new ArrayList<Map<String, Object>>();
			for (int l = 0; l < o.legs.size(); l++) {
				FlightOps.Flight f = o.legs.get(l);
				if (open(o, l, p)) {
					Map<String, Object> g = new LinkedHashMap<String, Object>();
					g.put("vel", legId(o, l));
					g.put("air", f.aiw);
					g.put("fno", f.fln);
					g.put("cab", f.cad.cab);
					g.put("dis", String.valueOf(f.cad.dis));
					g.put("dpt", f.dpd + " " + f.dpt);
					g.put("tdt", arrival(f));
					g.put("fte", f.dpc);
					g.put("tte", f.arc);
					g.put("frc", f.dpc);
					g.put("toc", f.arc);
					g.put("ptk", ticketNo(o, l, p));
					g.put("ngq", "0");
					g.put("rgas", f.cad.rgas);
					gef.add(g);
				}
			}
			if (!gef.isEmpty()) {
				ses.add(passenger(o, p, "gef", gef));
			}
		}
		return ses;
	}

	private Object applyChange(Req req) {
		FlightOps.Order o = order(req.get("orderNo"));
		Map<String, Change> byLeg = new LinkedHashMap<String, Change>();
		for (Req b : req.list("orders")) {
			int l = legOf(o, b.get("flightId"));
			int p = passengerOf(o, b.get("passengerId"));
			if (!open(o, l, p)) {
				throw new Fail("机票" + ticketNo(o, l, p) + "不能改签");
			}
			Change c = byLeg.get(String.valueOf(l));
			if (c == null) {
				c = new Change();
				c.leg = l;
				c.newFln = b.get("flightNumber");
				c.newDate = b.get("departTime", "").split(" ")[0];
				c.newCab = b.get("shipSpace");
				c.newFlight = newFlight(c.newFln, c.newDate);
				FlightOps.Cabin cab = newCabin(c.newFln, c.newDate, c.newCab);
				c.difference = Math.max(0, cab.price() - fare(o.legs.get(l).cad));
				byLeg.put(String.valueOf(l), c);
			}
			if (c.passengers.contains(p)) {
				throw new Fail("乘机人重复");
			}
			c.passengers.add(p);
		}
		if (byLeg.isEmpty()) {
			throw new Fail("请选择要改签的航段和乘机人");
		}
		String first = null;
		for (Change c : byLeg.values()) {
			c.cno = "C" + o.orderNo + (++seq);
			c.orderNo = o.orderNo;
			c.memberId = o.memberId;
			c.applyTime = now();
			c.fee = changeFee(o.legs.get(c.leg).cad) * c.passengers.size();
			c.difference = c.difference * c.passengers.size();
			for (Integer p : c.passengers) {
				taken.put(o.orderNo + "|" + c.leg + "|" + p, c.cno);
			}
			changes.add(c);
			first = first == null ? c.cno : first;
		}
		return one("cno", first);
	}

	private Object changeDetail(Change c) {
		FlightOps.Order o = order(c.orderNo);
		FlightOps.Flight old = o.legs.get(c.leg);
		FlightOps.Flight nf = c.newFlight;
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("cno", c.cno);
		res.put("orn", o.orderNo);
		res.put("csn", c.statusName);
		res.put("chs", c.status);
		res.put("chf", String.valueOf(c.fee + c.difference));
		res.put("fee", String.valueOf(c.fee));
		res.put("apt", c.applyTime);
		res.put("ccn", "1".equals(c.status) ? "0" : "1");
		res.put("cpy", "1");
		res.put("clx", "1".equals(o.cllx) ? "1" : "0");
		res.put("lk", o.contactName);
		res.put("lkt", o.contactMobile);
		Map<String, Object> fg = new LinkedHashMap<String, Object>();
		fg.put("ofn", old.fln);
		fg.put("osc", old.cad.cab);
		fg.put("opt", old.dpd + " " + old.dpt);
		fg.put("oea", old.dpc);
		fg.put("ora", old.arc);
		fg.put("oda", arrival(old));
		fg.put("nfn", c.newFln);
		fg.put("nsc", c.newCab);
		fg.put("dpt", c.newDate + " " + nf.dpt);
		fg.put("dea", nf.dpc);
		fg.put("ara", nf.arc);
		fg.put("ada", arrival(nf));
		fg.put("orgas", old.cad.rgas);
		List<Map<String, Object>> fgs = new ArrayList<Map<String, Object>>();
		fgs.add(fg);
		res.put("fgs", fgs);
		List<Map<String, Object>> tks = new ArrayList<Map<String, Object>>();
		for (Integer p : c.passengers) {
			Map<String, Object> tk = new LinkedHashMap<String, Object>();
			tk.put("pnm", o.passengers.get(p).get("name"));
			tk.put("idn", o.passengers.get(p).get("identificationNum"));
			tk.put("tkn", ticketNo(o, c.leg, p));
			tk.put("fee", c.fee / c.passengers.size());
			tk.put("cfe", c.difference / c.passengers.size());
			tks.add(tk);
		}
		res.put("tks", tks);
		return res;
	}

	/** Refund fee of one ticket: free for full fare and business/first, else 10% of the fare (30% under 70%). */
	public static double refundFee(FlightOps.Cabin c) {
		if (c.cls > 1 || c.dis >= 1) {
			return 0;
		}
		return Math.round(fare(c) * (c.dis < 0.7 ? 0.3 : 0.1));
	}

	/** Change fee of one ticket: free for full fare and business/first, else 5% of the fare (20% under 70%). */
	public static double changeFee(FlightOps.Cabin c) {
		if (c.cls > 1 || c.dis >= 1) {
			return 0;
		}
		return Math.round(fare(c) * (c.dis < 0.7 ? 0.2 : 0.05));
	}

	/** A ticket is open (refundable, changeable) while no live refund or change holds it and its leg has not left. */
	private static boolean open(FlightOps.Order o, int leg, int passenger) {
		if (taken.containsKey(o.orderNo + "|" + leg + "|" + passenger)) {
			return false;
		}
		FlightOps.Flight f = o.legs.get(leg);
		return (f.dpd + " " + f.dpt).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())) > 0;
	}

	private static void release(String no) {
		while (taken.values().remove(no)) {
			// each ticket the request held is open again
		}
	}

	private static double fare(FlightOps.Cabin c) {
		return c.price() > 0 ? c.price() : c.patPrice;
	}

	/** An order not yet ticketed nor cancelled (未审批, 审批中, 申请中, 已订座) may be cancelled. */
	private static boolean cancellable(FlightOps.Order o) {
		return !"3".equals(o.status) && !"4".equals(o.status);
	}

	private static List<int[]> tickets(Change c) {
		List<int[]> out = new ArrayList<int[]>();
		for (Integer p : c.passengers) {
			out.add(new int[] { c.leg, p });
		}
		return out;
	}

	/** The tickets (leg, passenger) of a comma list of ticket numbers of the order. */
	private static List<int[]> ticketsOf(FlightOps.Order o, String ticketNos) {
		List<int[]> out = new ArrayList<int[]>();
		for (String no : ticketNos.split(",")) {
			boolean found = false;
			for (int l = 0; l < o.legs.size(); l++) {
				for (int p = 0; p < o.passengers.size(); p++) {
					if (ticketNo(o, l, p).equals(no.trim())) {
						if (!open(o, l, p)) {
							throw new Fail("机票" + no.trim() + "不能退票");
						}
						out.add(new int[] { l, p });
						found = true;
					}
				}
			}
			if (!found) {
				throw new Fail("票号" + no.trim() + "不存在");
			}
		}
		return out;
	}

	private static String ticketNo(FlightOps.Order o, int leg, int passenger) {
		return "781-" + Math.abs((o.orderNo + leg).hashCode() % 100000000) + passenger;
	}

	private static String legId(FlightOps.Order o, int leg) {
		return o.orderNo + "-" + (leg + 1);
	}

	private static int legOf(FlightOps.Order o, String id) {
		for (int l = 0; l < o.legs.size(); l++) {
			if (legId(o, l).equals(id == null ? "" : id.trim())) {
				return l;
			}
		}
		throw new Fail("航段" + id + "不存在");
	}

	private static int passengerOf(FlightOps.Order o, String id) {
		for (int p = 0; p < o.passengers.size(); p++) {
			if ((o.orderNo + "-P" + (p + 1)).equals(id == null ? "" : id.trim())) {
				return p;
			}
		}
		throw new Fail("乘机人" + id + "不存在");
	}

	private static Map<String, Object> passenger(FlightOps.Order o, int p, String key, Object legs) {
		Map<String, String> psg = o.passengers.get(p);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("sed", o.orderNo + "-P" + (p + 1));
		m.put("nma", psg.get("name"));
		m.put("itp", psg.get("identificationType"));
		m.put("ino", psg.get("identificationNum"));
		m.put("ptp", psg.get("passenType").length() == 0 ? "1" : psg.get("passenType"));
		m.put(key, legs);
		return m;
	}

	/** The flight of a search (FlightOps.sessions) with that number on that day. */
	private static FlightOps.Flight newFlight(String fln, String date) {
		for (FlightOps.Session s : FlightOps.sessions.values()) {
			FlightOps.Flight f = s.flight(fln == null ? "" : fln.trim());
			if (f != null && date.startsWith(f.dpd)) {
				return f;
			}
		}
		throw new Fail("航班" + fln + "不存在,请重新查询");
	}

	private static FlightOps.Cabin newCabin(String fln, String date, String cab) {
		FlightOps.Cabin c = newFlight(fln, date).cabin(cab == null ? "" : cab.trim());
		if (c == null) {
			throw new Fail("舱位" + cab + "不存在");
		}
		return c;
	}

	private static FlightOps.Order order(String orderNo) {
		for (FlightOps.Order o : FlightOps.orders) {
			if (o.orderNo.equals(orderNo == null ? "" : orderNo.trim())) {
				return o;
			}
		}
		throw new Fail("订单" + orderNo + "不存在");
	}

	private static Refund refund(String rno) {
		for (Refund r : refunds) {
			if (r.rno.equals(rno == null ? "" : rno.trim())) {
				return r;
			}
		}
		throw new Fail("退票单" + rno + "不存在");
	}

	private static Change change(String cno) {
		for (Change c : changes) {
			if (c.cno.equals(cno == null ? "" : cno.trim())) {
				return c;
			}
		}
		throw new Fail("改签单" + cno + "不存在");
	}

	/** queryRange 1 shows the company's orders to a member who is not level 1; else only the member's own. */
	private static boolean mine(Data.Member m, String memberId, String compId, Req req) {
		if ("1".equals(req.get("queryRange")) && !"1".equals(m.level)) {
			return m.compId.equals(compId);
		}
		return m.memberId.equals(memberId);
	}

	private static boolean within(String day, String from, String to) {
		return (from.length() == 0 || day.compareTo(from) >= 0) && (to.length() == 0 || day.compareTo(to) <= 0);
	}

	private static String names(FlightOps.Order o) {
		StringBuffer sb = new StringBuffer();
		for (Map<String, String> p : o.passengers) {
			sb.append(sb.length() == 0 ? "" : ",").append(p.get("name"));
		}
		return sb.toString();
	}

	private static String passengerNames(FlightOps.Order o, List<int[]> tickets) {
		StringBuffer sb = new StringBuffer();
		for (int[] t : tickets) {
			String n = o.passengers.get(t[1]).get("name");
			if (sb.indexOf(n) < 0) {
				sb.append(sb.length() == 0 ? "" : ",").append(n);
			}
		}
		return sb.toString();
	}

	private static String city(String acd) {
		Data.Airport a = Data.airport(acd);
		return a == null ? acd : a.cnm;
	}

	/** "yyyy-MM-dd HH:mm" of the arrival; "+1" on the arrival time moves it to the next day. */
	private static String arrival(FlightOps.Flight f) {
		String art = f.art;
		String day = f.dpd;
		if (art.endsWith("+1")) {
			art = art.substring(0, 5);
			day = shift(f.dpd, 1);
		}
		return day + " " + art;
	}

	private static String shift(String day, int days) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Calendar c = Calendar.getInstance();
			c.setTime(day == null ? new Date() : df.parse(day));
			c.add(Calendar.DAY_OF_MONTH, days);
			return df.format(c.getTime());
		} catch (Exception e) {
			throw new Fail("日期格式错误");
		}
	}

	/** The page of rows that start (1-based after the first page) and count ask for. */
	private static Object page(Req req, String key, List<Map<String, Object>> rows) {
		int start = Math.max(0, req.getInt("start", 0) - 1);
		int count = req.getInt("count", 20);
		List<Map<String, Object>> out = start >= rows.size() ? new ArrayList<Map<String, Object>>()
				: new ArrayList<Map<String, Object>>(rows.subList(start, Math.min(rows.size(), start + count)));
		return one(key, out);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	private static Map<String, Object> one(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}

	/** An order of the stand-in's own for 张伟, departing some days from today. */
	private static void seed(String no, String status, String statusName, int inDays, String dep, String arr,
			String fln, String cab, double dis) {
		Data.Member m = Data.memberById("M1001");
		FlightOps.Flight f = new FlightOps.Flight();
		f.fln = fln;
		f.aiw = fln.substring(0, 2);
		f.flm = "320";
		f.dpd = shift(null, inDays);
		f.dpt = "10:05";
		f.art = "12:20";
		f.dpc = dep;
		f.arc = arr;
		f.dtm = "T2";
		f.atm = "T1";
		f.stp = "0";
		f.aif = "50";
		f.fut = "0";
		FlightOps.Cabin c = new FlightOps.Cabin();
		c.cab = cab;
		c.can = "经济舱";
		c.cls = 1;
		c.dis = dis;
		c.pri = String.valueOf(Math.round(1000 * dis));
		c.patPrice = Math.round(1000 * dis);
		c.fee = 20;
		c.rgas = new ArrayList<Map<String, Object>>();
		f.cad = c;
		FlightOps.Order o = new FlightOps.Order();
		o.orderNo = no;
		o.memberId = m.memberId;
		o.compId = m.compId;
		o.status = status;
		o.statusName = statusName;
		o.createTime = shift(null, -1) + " 09:30:00";
		o.cllx = "2";
		o.legType = "1";
		o.contactName = m.empName;
		o.contactMobile = m.mobile;
		o.contactEmail = m.email;
		o.insuranceCode = "";
		o.violation = "";
		o.violationReason = "";
		o.deliveryType = "无需配送";
		o.legs.add(f);
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("name", m.empName);
		p.put("identificationType", "1");
		p.put("identificationNum", m.cardId);
		p.put("passenType", "1");
		p.put("mobileNum", m.mobile);
		p.put("empid", m.empNo);
		p.put("insuranceNum", "0");
		o.passengers.add(p);
		o.total = fare(c) + 50 + 20;
		FlightOps.orders.add(o);
	}
}
