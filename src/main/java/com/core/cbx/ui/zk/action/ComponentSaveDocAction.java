/*
 * Saves a component document with a ComponentSaveDoc context; the process override only delegates,
 * so buildContext is its only specialisation.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ComponentSaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * 零件保存信息Action
 */
public class ComponentSaveDocAction extends BaseSaveDocAction<ComponentSaveDoc> {

	@Override
	public void process(Map<String, Object> actContext) throws ActionException {
		super.process(actContext);
	}

	@Override
	protected ComponentSaveDoc buildContext(DynamicEntity datasource) {
		return new ComponentSaveDoc(datasource);
	}

}
