/*
 * Carries a set of documents for basket removal and fixes the context's object id to basket.
 */
package com.core.cbx.basket.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;

import java.util.Set;

public class BasketRemove extends BaseSystemActionContext {
	
	private final Set docSet;
	
	public BasketRemove(final Set docSet) {
		this.docSet = docSet;
		
		super.setObjectId("basket");
	}

	public Set getDocSet() {
		return docSet;
	}
}
