/*
 * Four key names for admin actions: selection and collection fields, an entity name and a
 * reference id.
 */
package com.core.cbx.action.constants;

public interface AdminConstants {
	public static final String SELECTION_FIELD = "selectionField";
	public static final String COLLECTION_FIELD = "collectionField";

	public static final String ENTITY_NAME = "entityName";
	public static final String REF_ID = "refId";
}
