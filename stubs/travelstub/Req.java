// Stand-in for the company travel (B2G) server: one request (form fields service, account, data) and lookups in
// its data, the XStream XML of the app's request class (root <request>).
package travelstub;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Req {
	/** The operation, with its surrounding spaces trimmed. */
	public final String service;
	/** The company account (the app's COMPID). */
	public final String account;
	/** The request XML as sent. */
	public final String data;
	private final Element el;

	Req(String service, String account, String data) {
		this.service = service;
		this.account = account;
		this.data = data;
		Element root = null;
		if (data != null && data.trim().length() > 0) {
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				root = f.newDocumentBuilder().parse(new InputSource(new StringReader(data))).getDocumentElement();
			} catch (Exception e) {
				throw new Fail("请求数据格式错误");
			}
		}
		this.el = root;
	}

	private Req(Req of, Element el) {
		this.service = of.service;
		this.account = of.account;
		this.data = of.data;
		this.el = el;
	}

	/** Text of the element named name: a child of this one, else the first one deeper down; null when absent. */
	public String get(String name) {
		Element e = find(el, name);
		return e == null ? null : e.getTextContent().trim();
	}

	/** As get(name), with def when the element is absent or blank. */
	public String get(String name, String def) {
		String v = get(name);
		return v == null || v.length() == 0 ? def : v;
	}

	public int getInt(String name, int def) {
		try {
			return Integer.parseInt(get(name, String.valueOf(def)));
		} catch (NumberFormatException e) {
			throw new Fail(name + "格式错误");
		}
	}

	public boolean has(String name) {
		return find(el, name) != null;
	}

	/** The element named name (a nested object), or null. */
	public Req node(String name) {
		Element e = find(el, name);
		return e == null ? null : new Req(this, e);
	}

	/** The entries of the list element named name, whatever the entries are called; empty when absent. */
	public List<Req> list(String name) {
		List<Req> out = new ArrayList<Req>();
		Element e = find(el, name);
		if (e != null) {
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					out.add(new Req(this, resolve((Element) n)));
				}
			}
		}
		return out;
	}

	/** Every element named name at any depth below this one. */
	public List<Req> all(String name) {
		List<Req> out = new ArrayList<Req>();
		collect(el, name, out);
		return out;
	}

	/** The logged-in member the request names (memberId); refused when nobody is logged in or the member is unknown. */
	public Data.Member member() {
		String id = get("memberId");
		if (id == null || id.length() == 0) {
			throw new Fail("请先登录");
		}
		Data.Member m = Data.memberById(id);
		if (m == null) {
			throw new Fail("会员不存在");
		}
		return m;
	}

	/** XStream writes _ as __ and $ as _- in element names. */
	private static String decode(String tag) {
		return tag.replace("_-", "$").replace("__", "_");
	}

	/** XStream writes a second use of an object as a reference (an XPath) to the first. */
	private static Element resolve(Element e) {
		String ref = e.getAttribute("reference");
		if (ref.length() == 0) {
			return e;
		}
		try {
			return (Element) XPathFactory.newInstance().newXPath().evaluate(ref, e, XPathConstants.NODE);
		} catch (Exception x) {
			return e;
		}
	}

	private static Element find(Element in, String name) {
		if (in == null) {
			return null;
		}
		for (Node n = in.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && decode(n.getNodeName()).equals(name)) {
				return resolve((Element) n);
			}
		}
		for (Node n = in.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element e = find((Element) n, name);
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	private void collect(Element in, String name, List<Req> out) {
		if (in == null) {
			return;
		}
		for (Node n = in.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				if (decode(n.getNodeName()).equals(name)) {
					out.add(new Req(this, resolve((Element) n)));
				}
				collect((Element) n, name, out);
			}
		}
	}
}
