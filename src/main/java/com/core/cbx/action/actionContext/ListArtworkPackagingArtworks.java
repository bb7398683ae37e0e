/*
 * List action context that hands a SQL string and its parameter map unchanged to ListEntities.
 */
package com.core.cbx.action.actionContext;

import java.util.Map;

public class ListArtworkPackagingArtworks extends ListEntities {

	/**
	 * Constructor
	 * 
	 * @param sql
	 * @param parameters
	 */
	public ListArtworkPackagingArtworks(String sql, Map<String, Object> parameters) {
		super(sql, parameters);
	}
}
