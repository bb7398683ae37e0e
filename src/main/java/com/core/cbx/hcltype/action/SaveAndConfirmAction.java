/*
 * Before save and confirm, renumbers the document's levels in list order, skipping deleted ones.
 * After the parent's postprocess, it clears the HCL caches tied to the saved document's id and
 * turns a data failure into an action error.
 */
package com.core.cbx.hcltype.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.util.HclUtil;

import java.util.Collection;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    @Override
    protected void preprocess(final SaveAndConfirm actionContext) throws ActionException {

        DynamicEntity hclType = actionContext.getDoc();

        Collection<DynamicEntity> hclTypeLevelList = hclType.getEntityCollection("levels");

        // Deleted levels are skipped and use up no number, so levels A, deleted B and C get
        // typeLevel 1 and 2.
        int maxSeqNo = 1;
        for (DynamicEntity hclTypeLevel : hclTypeLevelList) {
            if (!hclTypeLevel.isDeletedEntity()) {
                hclTypeLevel.put("typeLevel", maxSeqNo++);
            }
        }

    }

    @Override
    protected void postprocess(final SaveAndConfirm actionContext) throws ActionException {
        super.postprocess(actionContext);
        DynamicEntity hclType = actionContext.getDoc();
        try {
            // Runs only after super.postprocess has finished, so the caches are dropped after the
            // parent's post-save work; a failure becomes action error 110066 with the document id
            // in the message.
            HclUtil.clearCacheByHclTypeId(hclType.getId());
        } catch (DataException e) {
            throw new ActionException("110066",
                    String.format("Error in clearing the related HCL caches for HclType.id = %1$s ", hclType.getId()), e);
        }
    }

}
