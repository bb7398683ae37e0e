package com.core.cbx.aprvtempl.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

@SuppressWarnings("serial")
public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction{
	/**
	 * note: When the "aprvsRequired" code of a stage is 0, set the 
	 *"minApproved" value of that stage to 0
	 */
	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity doc = (DynamicEntity) actionContext.getDoc();
		Collection<DynamicEntity> stages = doc.getEntityCollection("stages");
		// Null or empty stages are skipped. A stage without an aprvsRequired entity keeps its
		// minApproved value.
		if (CollectionUtils.isNotEmpty(stages)) {
			for (DynamicEntity stage : stages) {
				DynamicEntity codelistMinAprv = stage.getEntity("aprvsRequired");
				if (codelistMinAprv != null) {
					String code = codelistMinAprv.getString("code");
					// If the "required approvals" field value is 0, set "minApproved" to 0.
					if (StringUtils.equals(code, "0")) {
						// Stores the code string "0" itself. Any other code leaves minApproved
						// untouched.
						stage.putValue("minApproved", code);
					}
				}
			}
		}
		
		// Runs after the adjustment so the base save and confirm see the updated stages.
		super.preprocess(actionContext);
	}
}
