package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Action Context for Set Offer Price to Target VQ number with connection to current VQ
 * 
 */
@Deprecated
public class ItemSetOfferPrice extends BaseActionContext {

	/**
	 * Held apart from the doc given to the base class and can be replaced via the setter.
	 */
	private DynamicEntity refVqEntity;

	public ItemSetOfferPrice(DynamicEntity doc, DynamicEntity refVqEntity) {
		super(doc);
		this.refVqEntity = refVqEntity;
	}

	public DynamicEntity getRefVqEntity() {
		return refVqEntity;
	}

	public void setRefVqEntity(DynamicEntity refVqEntity) {
		this.refVqEntity = refVqEntity;
	}


}
