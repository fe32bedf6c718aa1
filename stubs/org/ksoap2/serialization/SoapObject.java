// Stand-in for ksoap2: a small SOAP client that posts the envelope and reads the reply.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * SOAP 对象：命名空间、名字和有序的属性（值为文本或嵌套的 SoapObject）
 */
public class SoapObject {
	final String namespace;
	final String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
	}

	/**
	 * Properties can be looked up only by index here, while ksoap2's SoapObject can also look them
	 * up by name and count them.
	 */
	public Object getProperty(int index) {
		return values.get(index);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (int i = 0; i < names.size(); i++) {
			text.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return text.append('}').toString();
	}
}
