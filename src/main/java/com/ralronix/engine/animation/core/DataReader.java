/*
 * Parses SCML text with the DOM parser into a Data tree, which is built once in the constructor
 * and returned by getData. The folders' file elements are kept during reading so that each
 * timeline key can fall back to its file's pivot. Each array is sized by the number of direct
 * child elements of a given name, and each missing numeric attribute takes a fixed default.
 */
package com.ralronix.engine.animation.core;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads SCML text: folders of files, and entities whose animations hold a main line of object refs
 * and timelines of object keys. Elements are taken in document order (SCML numbers them from 0 in
 * that order); bones are not read.
 */
public final class DataReader {

	private final Data data = new Data();

	public DataReader(String xml) throws IOException {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (ParserConfigurationException | SAXException e) {
			// Both parser setup errors and XML syntax errors come out as IOException, the only
			// checked exception the constructor declares.
			throw new IOException(e);
		}
		List<Element> folders = children(root, "folder");
		data.folders = new Data.Folder[folders.size()];
		// An object without a pivot takes its file's, which is 0, 1 (top left) unless given.
		List<List<Element>> files = new ArrayList<>();
		// files.get(i).get(j) is the element for file j of folder i, the same indices that an
		// object's folder and file attributes use later.
		for (int i = 0; i < folders.size(); i++) {
			files.add(children(folders.get(i), "file"));
			Data.Folder folder = data.folders[i] = new Data.Folder();
			folder.files = new Data.File[files.get(i).size()];
			for (int j = 0; j < folder.files.length; j++) {
				folder.files[j] = new Data.File();
				folder.files[j].name = files.get(i).get(j).getAttribute("name");
			}
		}
		List<Element> entities = children(root, "entity");
		data.entities = new Entity[entities.size()];
		for (int i = 0; i < data.entities.length; i++) {
			List<Element> animations = children(entities.get(i), "animation");
			Entity entity = data.entities[i] = new Entity();
			entity.animations = new Animation[animations.size()];
			for (int j = 0; j < animations.size(); j++) {
				entity.animations[j] = readAnimation(animations.get(j), files);
			}
		}
	}

	public Data getData() {
		return data;
	}

	private static Animation readAnimation(Element element, List<List<Element>> files) {
		Animation animation = new Animation();
		animation.name = element.getAttribute("name");
		animation.length = (int) number(element, "length", 0);
		// getAttribute returns an empty string for a missing attribute, so only the exact value
		// "false" makes an animation non-looping.
		animation.looping = !element.getAttribute("looping").equals("false");
		// An animation with no mainline element makes get(0) throw IndexOutOfBoundsException, and
		// so does a timeline key with no object.
		List<Element> keys = children(children(element, "mainline").get(0), "key");
		animation.mainline = new MainTrack();
		animation.mainline.keys = new MainTrack.Key[keys.size()];
		for (int i = 0; i < keys.size(); i++) {
			MainTrack.Key key = animation.mainline.keys[i] = new MainTrack.Key();
			key.time = (int) number(keys.get(i), "time", 0);
			List<Element> refs = children(keys.get(i), "object_ref");
			key.refs = new MainTrack.Key.Ref[refs.size()];
			for (int j = 0; j < refs.size(); j++) {
				MainTrack.Key.Ref ref = key.refs[j] = new MainTrack.Key.Ref();
				// A ref without an id takes its position j among the key's refs.
				ref.id = (int) number(refs.get(j), "id", j);
				ref.timeline = (int) number(refs.get(j), "timeline", 0);
				ref.key = (int) number(refs.get(j), "key", 0);
			}
		}
		List<Element> timelines = children(element, "timeline");
		animation.timelines = new Timeline[timelines.size()];
		for (int i = 0; i < timelines.size(); i++) {
			keys = children(timelines.get(i), "key");
			Timeline timeline = animation.timelines[i] = new Timeline();
			timeline.keys = new Timeline.Key[keys.size()];
			for (int j = 0; j < keys.size(); j++) {
				Timeline.Key key = timeline.keys[j] = new Timeline.Key();
				key.time = (int) number(keys.get(j), "time", 0);
				key.spin = (int) number(keys.get(j), "spin", 0);
				Element object = children(keys.get(j), "object").get(0);
				// The key's own state object is filled in place rather than replaced.
				Timeline.Key.ObjectState state = key.object;
				state.ref.folder = (int) number(object, "folder", 0);
				state.ref.file = (int) number(object, "file", 0);
				// File -1 is an object shown with no file; it keeps the default pivot.
				Element file = state.ref.file < 0 ? object : files.get(state.ref.folder).get(state.ref.file);
				state.position.set(number(object, "x", 0), number(object, "y", 0));
				// The pivot comes from the object's attribute, then from the file's, then defaults
				// to 0 for x and 1 for y; an object with no pivot_y whose file has pivot_y="0.5"
				// gets 0.5.
				state.pivot.set(number(object, "pivot_x", number(file, "pivot_x", 0)),
						number(object, "pivot_y", number(file, "pivot_y", 1)));
				state.scale.set(number(object, "scale_x", 1), number(object, "scale_y", 1));
				state.angle = number(object, "angle", 0);
				// Alpha is read from the attribute "a" and defaults to 1, fully opaque.
				state.alpha = number(object, "a", 1);
			}
		}
		return animation;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> found = new ArrayList<>();
		// Only direct children are scanned, so an element of that name nested deeper is not found.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(name)) found.add((Element) node);
		}
		return found;
	}

	private static float number(Element element, String name, float fallback) {
		String value = element.getAttribute(name);
		// A value that is present but not numeric makes parseFloat throw NumberFormatException;
		// callers cast to int, so a time of "12.7" becomes 12.
		return value.isEmpty() ? fallback : Float.parseFloat(value);
	}
}
