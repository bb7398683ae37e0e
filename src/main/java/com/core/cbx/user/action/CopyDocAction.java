/*
 * Runs the base copy, then sets sendEmail to true on the copied entity taken from the "docEntity"
 * result, and reports "userCopyDoc" as its inheritance id.
 */
package com.core.cbx.user.action;

import com.core.cbx.action.actionContext.CopyDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    @Override
    protected void process(CopyDoc actionContext) throws ActionException {
        super.process(actionContext);

        DynamicEntity newEntity = (DynamicEntity) actionContext.getResultValue("docEntity");

        newEntity.put("sendEmail", true);

    }

    protected String getInheritanceId() {
        return "userCopyDoc";
    }

}
