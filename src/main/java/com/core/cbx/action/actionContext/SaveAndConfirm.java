package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Save a document and confirm it (its editing status becomes confirmed).
 */
public class SaveAndConfirm extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;
	private boolean asyncArchiveDocVersion = true;

	public SaveAndConfirm(DynamicEntity entity) {
		super(entity);
		this.entity = entity;
	}

	/**
	 * Whether the confirmed version is to be archived in the background; no archive of versions
	 * is kept, so the flag changes nothing.
	 */
	public void setAsyncArchiveDocVersion(boolean asyncArchiveDocVersion) {
		this.asyncArchiveDocVersion = asyncArchiveDocVersion;
	}

	/**
	 * The document as given.
	 */
	public DynamicEntity getEntity() {
		return entity;
	}
}
