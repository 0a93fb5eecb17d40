// Stand-in for libGDX's XmlReader (renamed build): only what the game calls, parsed with the JDK's XML parser.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Node;
import com.badlogic.gdx.files.FileHandle;

public class XmlReader {
	/** parse(FileHandle) */
	public Element parse(FileHandle file) throws IOException {
		try (InputStream in = file.read()) {
			return parse(in);
		}
	}

	private static Element parse(InputStream in) throws IOException {
		try {
			return new Element(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
			throw new IOException("Error parsing XML", e);
		}
	}

	/** An XML element: name, attributes, child elements, text. */
	public static class Element {
		public final String a;
		public String text;
		private final Map<String, String> attributes = new LinkedHashMap<String, String>();
		private final Array<Element> children = new Array<Element>();

		Element(Node node) {
			a = node.getNodeName();
			for (int i = 0; i < node.getAttributes().getLength(); i++) {
				Node attr = node.getAttributes().item(i);
				attributes.put(attr.getNodeName(), attr.getNodeValue());
			}
			StringBuilder sb = new StringBuilder();
			for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c.getNodeType() == Node.ELEMENT_NODE) children.a(new Element(c));
				else if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE) sb.append(c.getNodeValue());
			}
			String t = sb.toString().trim();
			text = t.isEmpty() ? null : t;
		}

		/** getAttribute(name): throws when missing */
		public String a(String name) {
			String value = attributes.get(name);
			// libGDX throws a GdxRuntimeException with this message. This stub throws a plain
			// RuntimeException, so a catch for GdxRuntimeException will not see it.
			if (value == null) throw new RuntimeException("Element " + a + " doesn't have attribute: " + name);
			return value;
		}

		/** getAttribute(name, default) */
		public String a(String name, String def) {
			String value = attributes.get(name);
			return value == null ? def : value;
		}

		public Element getChildByName(String name) {
			for (Element child : children) if (child.a.equals(name)) return child;
			return null;
		}

		public int childCount() {
			return children.size;
		}

		public Element child(int index) {
			return children.get(index);
		}

		public Array<Element> children(String name) {
			Array<Element> result = new Array<Element>();
			for (Element child : children) if (child.a.equals(name)) result.a(child);
			return result;
		}

		/** The element back as XML. */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("<").append(a);
			for (Map.Entry<String, String> e : attributes.entrySet()) sb.append(' ').append(e.getKey()).append("=\"").append(escape(e.getValue())).append('"');
			if (children.size == 0 && text == null) return sb.append("/>").toString();
			sb.append('>');
			if (text != null) sb.append(escape(text));
			for (Element child : children) sb.append(child);
			return sb.append("</").append(a).append('>').toString();
		}

		private static String escape(String s) {
			return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}
	}
}
