/*
 * Runs an EnableDoc context through AbstractReloadDocAction and returns a fixed literal sentence
 * as the prompt, not a label key, whatever the outcome.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.EnableDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class EnableDocAction extends AbstractReloadDocAction<EnableDoc>{

	@Override
	protected EnableDoc buildContext(DynamicEntity datasource) {
		return new EnableDoc(datasource);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {

		return "Enable Doc Success!";
	}

}
