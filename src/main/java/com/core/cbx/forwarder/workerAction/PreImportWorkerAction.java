/*
 * Runs the pre-import step for the current entity by handing it to PreImportHclHelperWorkerAction.
 * execute takes the entity, builds a fixed map of parameter keys to field names, and passes both,
 * with the inherited msgLogger, to a new helper that it runs at once.
 */
package com.core.cbx.forwarder.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;
import com.core.cbx.action.workerAction.PreImportHclHelperWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class PreImportWorkerAction extends AbstractPreImportWorkerAction {

	@Override
	public void execute() throws ActionException {
		DynamicEntity entity = getEntity();
		Map<String, String> params = initForwarderParameters();
		PreImportHclHelperWorkerAction hclPreImportWorkerAction = new PreImportHclHelperWorkerAction(entity, params, msgLogger);
		hclPreImportWorkerAction.execute();
	}

	private Map<String, String> initForwarderParameters() {
		// A fresh map is built on each execute call; every key maps to a fixed field name, such as
		// keyId to forwarderId.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyHcl", "forwarderHierarchies");
		params.put("keyHclId", "hclId");
		params.put("keyHclNodeId", "hclNodeId");
		params.put("keyId", "forwarderId");
		params.put("keyHclNodeCode", "hclNodeCode");
		params.put("keyHclFullLineage", "hclFullLineage");
		params.put("keyHclTypeName", "hclTypeName");
		params.put("keyHclTypeId", "hclTypeId");
		params.put("keyHclLevelName", "hclLevelName");
		params.put("keyHclTypeLevelId", "hclTypeLevelId");
		return params;
	}

}
