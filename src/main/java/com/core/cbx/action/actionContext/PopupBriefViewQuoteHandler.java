/*
 * Popup action context for a brief quote view that keeps its entity and reports that entity's id,
 * name and version as its reference.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class PopupBriefViewQuoteHandler extends BaseActionContext {

	private DynamicEntity entity = null;

	public PopupBriefViewQuoteHandler(DynamicEntity entity) {
		super(entity);
		this.entity = entity;
	}

	public DynamicEntity getEntity() {
		return this.entity;
	}

	public ReferenceInfo getReferenceInfo() {
		// A null entity or entity version throws here.
		return new ReferenceInfo(this.entity.getId(),
				this.entity.getEntityName(), this.entity.getEntityVersion()
						.toString());
	}

}
