/*
 * Action context that identifies a search view by its name, entity name, entity version and user
 * id. It builds its reference from the first three and leaves the user id out.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;

public class LoadSearchView extends BaseActionContext {

	private final String name;

	private final int entityVersion;

	private final String entityName;

	private final String userId;

	public LoadSearchView(String name, int entiyVersion, String entityName,
			String userId) {
		super("system", "system", 1);
		this.name = name;
		this.entityVersion = entiyVersion;
		this.entityName = entityName;
		this.userId = userId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	public int getEntityVersion() {
		return entityVersion;
	}

	public String getEntityName() {
		return entityName;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	public ReferenceInfo getReferenceInfo() {
		// The view name, not an entity id, fills the id slot; an entity version of 3, for example,
		// becomes the text "3".
		return new ReferenceInfo(name, entityName, Integer
				.toString(entityVersion));
	}
}
