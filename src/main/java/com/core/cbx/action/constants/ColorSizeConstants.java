/*
 * Key names for color and size data: collection ids, keys, entities, map-field lists and an entity
 * name, most with a cs-prefixed variant.
 */
package com.core.cbx.action.constants;

/**
 * ColorSizeConstants
 */
public interface ColorSizeConstants {

	/**
	 * COLOR_KEY and CS_COLOR_KEY, SIZE_KEY and CS_SIZE_KEY, and the four map-field names pair up,
	 * the cs form adding only the prefix, so pick the pair member deliberately.
	 */
	public static final String CS_PARENT_COLLECTION_ID = "csParentCollectionId";
	public static final String COLOR_COLLECTION_ID = "colorCollectionId";
	public static final String SIZE_COLLECTION_ID = "sizeCollectionId";
	public static final String CS_COLLECTION_ID = "csCollectionId";
	public static final String COLOR_KEY = "colorKey";
	public static final String SIZE_KEY = "sizeKey";
	public static final String CS_COLOR_KEY = "csColorKey";
	public static final String CS_SIZE_KEY = "csSizeKey";
	public static final String CS_COLOR_ENTITY = "csColorEntity";
	public static final String CS_SIZE_ENTITY = "csSizeEntity";
	public static final String COLOR_MAP_FIELDS = "colorMapFields";
	public static final String CS_COLOR_MAP_FIELDS = "csColorMapFields";
	public static final String SIZE_MAP_FIELDS = "sizeMapFields";
	public static final String CS_SIZE_MAP_FIELDS = "csSizeMapFields";
	public static final String CS_ENTITY_NAME = "csEntityName";
}
