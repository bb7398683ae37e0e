/*
 * Before the standard save runs, gives a document with an empty id the workflow status returned by
 * the subclass.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.StringUtils;

public abstract class BusinessSaveDocAction extends SaveDocAction<SaveDoc> {

    @Override
    protected void process(SaveDoc actionContext) throws ActionException {

        assignDefaultStatusWhenNew(actionContext.getDoc(), getDefaultStatusWhenNew());
        super.process(actionContext);
    }

    protected void assignDefaultStatusWhenNew(DynamicEntity docEntity, String defaultWorkflowStatus) {

        // StringUtils.isEmpty treats a null id like an empty one, so both count as new; documents
        // with an id keep their status.
        if (StringUtils.isEmpty(docEntity.getId())) {
            docEntity.putValue("status", defaultWorkflowStatus);
        }
    }

    protected abstract String getDefaultStatusWhenNew();

}
