/*
 * Holds the inputs and working state of a basket checkout: the document list, hierarchy and
 * customer are fixed at construction, a source entity can be stored later, and a success flag is
 * recorded for a later step to read.
 */
package com.core.cbx.basket.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class CheckoutOfferSheet extends BaseSystemActionContext {
	
	private final List<DynamicEntity> docList;
	private DynamicEntity srcEntity = null;
	/**
	 * Boxed and null until a result is recorded.
	 */
	private Boolean successFlag = null;
	private final DynamicEntity hierarchy;
	private final DynamicEntity customer;
	
	public CheckoutOfferSheet(List<DynamicEntity> docList, DynamicEntity hierarchy, DynamicEntity customer) {
		// Ties this context to the basket object id.
		super.setObjectId("basket");
		this.docList = docList;
		this.hierarchy = hierarchy;
		this.customer = customer;
	}
	
	public void setSrcEntity(DynamicEntity srcEntity) {
		this.srcEntity = srcEntity;
	}

	public void setSuccessFlag(Boolean successFlag) {
		this.successFlag = successFlag;
	}

	public List<DynamicEntity> getDocList() {
		return docList;
	}

	public DynamicEntity getSrcEntity() {
		return srcEntity;
	}
	
	public Boolean getSuccessFlag() {
		return successFlag;
	}

	public DynamicEntity getHierarchy() {
		return hierarchy;
	}

	public DynamicEntity getCustomer() {
		return customer;
	}
}
