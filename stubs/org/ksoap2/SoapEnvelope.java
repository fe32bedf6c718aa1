// Stand-in for ksoap2: a small SOAP client that posts the envelope and reads the reply.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * SOAP 信封：bodyOut 为请求体，bodyIn 为应答体。Writes the request envelope and reads the reply's body.
 */
public abstract class SoapEnvelope {
	/**
	 * Only this version constant exists here, while ksoap2 also defines VER11 and VER12.
	 */
	public static final int VER10 = 100;
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyOut;
	public Object bodyIn;
	public String encodingStyle;
	/** Every version is written as a SOAP 1.1 envelope: VER10 is the only one asked for. */
	private final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The request: an Envelope whose Body holds bodyOut. */
	public String toXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append('"');
		if (encodingStyle != null) {
			xml.append(" soap:encodingStyle=\"").append(escape(encodingStyle)).append('"');
		}
		xml.append("><soap:Body>");
		writeBody(xml);
		xml.append("</soap:Body></soap:Envelope>");
		return xml.toString();
	}

	/** Reads a reply envelope into bodyIn; a Fault is kept in bodyIn too and thrown with its text. */
	public void parse(InputStream in) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(in);
			body = firstChild(doc.getDocumentElement(), "Body");
		} catch (Exception e) {
			throw new IOException("not a SOAP reply: " + e.getMessage(), e);
		}
		Element content = body == null ? null : firstChild(body, null);
		if (content == null) {
			throw new IOException("SOAP reply without a body");
		}
		bodyIn = readBody(content);
		// Here a fault is thrown as an IOException and bodyIn holds it as a SoapObject, while
		// ksoap2 keeps a fault in bodyIn as a SoapFault.
		if ("Fault".equals(content.getLocalName())) {
			Element reason = firstChild(content, "faultstring");
			throw new IOException("SOAP fault: " + (reason != null ? reason.getTextContent() : bodyIn));
		}
	}

	protected abstract void writeBody(StringBuilder xml);

	protected abstract Object readBody(Element content);

	/** The first child element with the local name given (any, when null). */
	protected static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	protected static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
