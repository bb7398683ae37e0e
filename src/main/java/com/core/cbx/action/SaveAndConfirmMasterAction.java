/*
 * Extends save-and-confirm for master data in two steps. Before processing, it gives system master
 * entities a profileType of 0 when none is set. After the parent's postprocess, it passes the
 * document to MasterActionHelper.applyUpdate.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.helper.MasterActionHelper;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.master.MasterProfileModel;

/**
 * This action is used to process save and confirm for system master data.
 */
public class SaveAndConfirmMasterAction extends SaveAndConfirmAction {

    /**
     * This field holds the logger.
     */
    private static final CNTLogger LOGGER = LogFactory.getLogger(SaveAndConfirmMasterAction.class);

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preprocess(final SaveAndConfirm actionContext) throws ActionException {

        DynamicEntity doc = actionContext.getDoc();

        // This override does not call super.preprocess, so setting the default is the only
        // preprocessing step.
        setMasterDefaultValues(doc);
    }

    @Override
    protected void postprocess(final SaveAndConfirm actionContext) throws ActionException {
        // The parent's postprocess runs first, so applyUpdate sees the document after those steps.
        super.postprocess(actionContext);

        DynamicEntity master = actionContext.getDoc();

        MasterActionHelper.applyUpdate(master);
    }

    private void setMasterDefaultValues(DynamicEntity doc) {

        // Only a missing value is filled in; an existing profileType, of any value, is kept.
        if (MasterProfileModel.isSystemMasterEntity(doc) && doc.get("profileType") == null) {

            LOGGER.info("Set the default document profileType to 0");

            doc.putValue("profileType", 0);

        }

    }
}
