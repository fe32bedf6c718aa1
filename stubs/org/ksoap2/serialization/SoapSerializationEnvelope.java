// Stand-in for ksoap2: a small SOAP client that posts the envelope and reads the reply.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 以 SoapObject 为请求体和应答体的信封。dotNet: the parameters are written in the method's namespace
 * (as .NET services read them); otherwise only the method element is.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	protected void writeBody(StringBuilder xml) {
		if (bodyOut instanceof SoapObject) {
			write(xml, (SoapObject) bodyOut);
		} else if (bodyOut != null) {
			xml.append(escape(bodyOut.toString()));
		}
	}

	private void write(StringBuilder xml, SoapObject object) {
		String ns = object.namespace == null ? "" : escape(object.namespace);
		String tag = dotNet ? object.name : "n0:" + object.name;
		xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(ns).append("\">");
		for (int i = 0; i < object.names.size(); i++) {
			Object value = object.values.get(i);
			String name = object.names.get(i);
			if (value instanceof SoapObject) {
				write(xml, (SoapObject) value);
			} else {
				xml.append('<').append(name).append('>');
				if (value != null) {
					xml.append(escape(value.toString()));
				}
				xml.append("</").append(name).append('>');
			}
		}
		xml.append("</").append(tag).append('>');
	}

	/** An element with child elements becomes a SoapObject, one with none its text. */
	@Override
	protected Object readBody(Element content) {
		SoapObject object = new SoapObject(content.getNamespaceURI(), content.getLocalName());
		for (Node n = content.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element child = (Element) n;
			// A leaf element becomes a plain String here, while ksoap2 gives a SoapPrimitive; both
			// print the element's text through toString.
			Object value = firstChild(child, null) != null ? readBody(child) : child.getTextContent();
			object.addProperty(child.getLocalName(), value);
		}
		return object;
	}
}
