/*
 * On save and confirm of a task template, evicts the cached custom field definition for its domain
 * id and task id, then runs the base post-processing. A DataException during eviction becomes an
 * ActionException.
 */
package com.core.cbx.cpmtasktempl.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.CustomFieldDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
    @Override
    protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity cpmTaskTempl = actionContext.getDoc();
        String domainId = cpmTaskTempl.getString("domainId");
        try {
            String taskId = cpmTaskTempl.getString("taskId");
            CustomFieldDefManager.removeCustomFieldDefFromCache(domainId, taskId);
        } catch (DataException e) {
            throw new ActionException("010024","Can not found record: custom field entitiy name", e);
        }
        // Reached only after eviction succeeds, so a failed eviction skips the base step.
        super.postprocess(actionContext);
    }
}
