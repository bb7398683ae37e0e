package com.core.cbx.data.entity;

/**
 * Field ids and status values that every entity shares.
 */
public interface EntityConstants {

	String ID = "id";
	String PARENT_ID = "parentId";
	String VERSION = "version";
	String REVISION = "revision";
	String ENTITY_VERSION = "entityVersion";
	String DOMAIN_ID = "domainId";
	String HUB_DOMAIN_ID = "hubDomainId";
	String CREATED_ON = "createdOn";
	String UPDATED_ON = "updatedOn";
	String CREATE_USER = "createUser";
	String UPDATE_USER = "updateUser";
	String DOC_STATUS = "docStatus";
	String EDITING_STATUS = "editingStatus";
	String STATUS = "status";
	String IS_LATEST = "isLatest";
	String REF_NO = "refNo";

	/**
	 * Values of the field docStatus.
	 */
	interface DocStatus {
		String ACTIVE = "active";
		String INACTIVE = "inactive";
	}

	/**
	 * Values of the field editingStatus.
	 */
	interface EditingStatus {
		String DRAFT = "draft";
		String CONFIRMED = "confirmed";
	}
}
