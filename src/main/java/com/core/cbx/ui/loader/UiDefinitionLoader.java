package com.core.cbx.ui.loader;

import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.schema.PopupCustomWinDef;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the UI definitions: one plain XML file per module in the class path folder
 * {@value #DEFINITION_FOLDER} (named after the module), and the popup definitions, one ZUL page
 * per popup window id in the web folder {@value #POPUP_FOLDER}. Definitions are read once.
 */
public class UiDefinitionLoader {

	public static final String DEFINITION_FOLDER = "definitions/ui";
	public static final String POPUP_FOLDER = "/zul/popup/";

	private static final FormDef.Node NONE = new FormDef.Node("none");

	private final Map<String, FormDef.Node> definitions = new ConcurrentHashMap<String, FormDef.Node>();

	/**
	 * The UI definition of a module, or null when it has none.
	 */
	public FormDef.Node loadUiDefinition(String module) {
		FormDef.Node def = definitions.get(module);
		if (def == null) {
			def = read(DEFINITION_FOLDER + "/" + module + ".xml");
			definitions.put(module, def);
		}
		return def == NONE ? null : def;
	}

	/**
	 * The definition of a popup window.
	 */
	public PopupCustomWinDef loadPopupDef(String winId) {
		return new PopupCustomWinDef(winId, POPUP_FOLDER + winId + ".zul");
	}

	private FormDef.Node read(String resource) {
		try (InputStream in = UiDefinitionLoader.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				return NONE;
			}
			return toNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (Exception e) {
			throw new UIException("000010", "UI definition cannot be read: " + resource, e);
		}
	}

	private static FormDef.Node toNode(Element element) {
		FormDef.Node node = new FormDef.Node(element.getTagName());
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			node.getAttributes().put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				node.getChildren().add(toNode((Element) children.item(i)));
			}
		}
		return node;
	}
}
