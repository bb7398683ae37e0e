package com.core.cbx.spec.action.actionContext;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Make a spec the default one of its item, and save it.
 */
public class SpecMarkAsDefault extends SaveDoc {

	private static final long serialVersionUID = 1L;

	public SpecMarkAsDefault(DynamicEntity entity) {
		super(entity);
	}
}
