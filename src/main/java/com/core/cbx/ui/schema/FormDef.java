package com.core.cbx.ui.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration of one document form: the module, form version and entity it shows, its
 * composer class, whether it is read-only, the module's UI definition (composer, toolbar buttons,
 * grids with their buttons, field settings, extra components) and the dropdown stores it fills.
 */
public class FormDef implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String module;
	private final String version;
	private final String entityName;
	private final String composer;
	private final Boolean readonly;
	private final Node uiDefinition;
	private final List<Store> stores = new ArrayList<Store>();

	public FormDef(String module, String version, String entityName, String composer, Boolean readonly,
			Node uiDefinition) {
		this.module = module;
		this.version = version;
		this.entityName = entityName;
		this.composer = composer;
		this.readonly = readonly;
		this.uiDefinition = uiDefinition;
	}

	public String getModule() {
		return module;
	}

	public String getVersion() {
		return version;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getComposer() {
		return composer;
	}

	public Boolean isReadonly() {
		return readonly;
	}

	/**
	 * The root element of the module's UI definition.
	 */
	public Node getUiDefinition() {
		return uiDefinition;
	}

	public List<Store> getStores() {
		return stores;
	}

	/**
	 * An element of a UI definition: its tag, attributes and child elements.
	 */
	public static class Node implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String tag;
		private final Map<String, String> attributes = new LinkedHashMap<String, String>();
		private final List<Node> children = new ArrayList<Node>();

		public Node(String tag) {
			this.tag = tag;
		}

		public String getTag() {
			return tag;
		}

		public String get(String attribute) {
			return attributes.get(attribute);
		}

		public Map<String, String> getAttributes() {
			return attributes;
		}

		public List<Node> getChildren() {
			return children;
		}

		/**
		 * The child elements of a tag.
		 */
		public List<Node> getChildren(String childTag) {
			List<Node> found = new ArrayList<Node>();
			for (Node child : children) {
				if (child.tag.equals(childTag)) {
					found.add(child);
				}
			}
			return found;
		}

		/**
		 * The child element of a tag whose attribute "id" is the given id, or null.
		 */
		public Node getChild(String childTag, String id) {
			for (Node child : getChildren(childTag)) {
				if (id.equals(child.get("id"))) {
					return child;
				}
			}
			return null;
		}

		public static List<Node> childrenOf(Node node, String childTag) {
			return node == null ? Collections.<Node> emptyList() : node.getChildren(childTag);
		}
	}

	/**
	 * A dropdown store: the UI action that lists it (with its parameters) and, for a codelist
	 * store, the field and entity it serves.
	 */
	public static class Store implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String id;
		private final String action;
		private final String params;
		private final String fieldId;
		private final String entityName;

		public Store(String id, String action, String params, String fieldId, String entityName) {
			this.id = id;
			this.action = action;
			this.params = params;
			this.fieldId = fieldId;
			this.entityName = entityName;
		}

		public String getId() {
			return id;
		}

		public String getAction() {
			return action;
		}

		public String getParams() {
			return params;
		}

		public String getFieldId() {
			return fieldId;
		}

		public String getEntityName() {
			return entityName;
		}
	}
}
