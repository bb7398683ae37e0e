/*
 * Has two modes, chosen by the constructor: by entity name, with queryId null, or by named query,
 * with entityName null. The restriction is set separately.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.BaseActionContext;
import java.util.Map;

/**
 * List records: of an entity that meet a restriction, or the rows of a named query.
 */
public class ListEntities extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	/**
	 * Not final, yet only the entity constructor sets it and no setter exists, so it stays null in
	 * query mode.
	 */
	private String entityName;
	private String queryId;
	private Map<String, Object> queryParams;
	private ActionRestriction restriction;

	public ListEntities(String entityName) {
		// Passes 0 as the entity version when none is given.
		this(entityName, 0);
	}

	public ListEntities(String entityName, int entityVersion) {
		super(OBJECT_TYPE_SYSTEM, entityName, entityVersion);
		this.entityName = entityName;
	}

	public ListEntities(String queryId, Map<String, Object> queryParams) {
		// The query id also becomes the context's object id, with version 1.
		super(OBJECT_TYPE_SYSTEM, queryId, 1);
		this.queryId = queryId;
		this.queryParams = queryParams;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public Map<String, Object> getQueryParams() {
		return queryParams;
	}

	public void setQueryParams(Map<String, Object> queryParams) {
		this.queryParams = queryParams;
	}

	public ActionRestriction getRestriction() {
		return restriction;
	}

	public void setRestriction(ActionRestriction restriction) {
		this.restriction = restriction;
	}
}
