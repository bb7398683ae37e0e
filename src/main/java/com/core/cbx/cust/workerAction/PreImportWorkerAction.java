/*
 * Prepares a customer entity for import by passing it to the shared hierarchy pre-import helper
 * worker action. The helper also gets a fixed parameter map and the inherited msgLogger, so its
 * messages go to this action's log.
 */
package com.core.cbx.cust.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;
import com.core.cbx.action.workerAction.PreImportHclHelperWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @description Pre-import customer, resolving its hierarchy fields
 */
public class PreImportWorkerAction extends AbstractPreImportWorkerAction {

	@Override
	public void execute() throws ActionException {
		DynamicEntity entity = this.getEntity();
		Map<String, String> params = initCustParameters();

		PreImportHclHelperWorkerAction hclPreImportWorkerAction = new PreImportHclHelperWorkerAction(entity, params, msgLogger);
		hclPreImportWorkerAction.execute();
	}
	
	/**
	 * Builds a new map on each call. Every key pairs with a field name, and only two pairs are
	 * customer-specific: keyHcl maps to custHc and keyId maps to custId. The other keys map to the
	 * matching hcl field names.
	 */
	private Map<String, String> initCustParameters() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("keyHcl", "custHc");
		params.put("keyHclId", "hclId");
		params.put("keyHclNodeId", "hclNodeId");
		params.put("keyId", "custId");
		params.put("keyHclNodeCode", "hclNodeCode");
		params.put("keyHclFullLineage", "hclFullLineage");
		params.put("keyHclTypeName", "hclTypeName");
		params.put("keyHclTypeId", "hclTypeId");
		params.put("keyHclLevelName", "hclLevelName");
		params.put("keyHclTypeLevelId", "hclTypeLevelId");
		return params;
	}

}
