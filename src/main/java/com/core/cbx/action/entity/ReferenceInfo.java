package com.core.cbx.action.entity;

import java.io.Serializable;

/**
 * What an action context refers to: the id, type and version of a document or another object
 * (a view, the system).
 */
public class ReferenceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private final String type;
	private final String version;

	public ReferenceInfo(String id, String type, String version) {
		this.id = id;
		this.type = type;
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return type + " " + id + " v" + version;
	}
}
