/*
 * Extends the business save for master data documents. After the parent's preprocess, it sets
 * profileType to 0 on system master entities that lack one. It also returns no default status for
 * new documents.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.master.MasterProfileModel;

/**
 * This action is used to process save the master data document.
 */
public class SaveMasterDocAction extends BusinessSaveDocAction {

    /**
     * This field holds the logger.
     */
    private static final CNTLogger LOGGER =
             LogFactory.getLogger(SaveMasterDocAction.class);

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preprocess(final SaveDoc actionContext) throws ActionException {

        // The parent's preprocess runs before the default is applied.
        super.preprocess(actionContext);

        DynamicEntity doc = actionContext.getDoc();

        setMasterDefaultValues(doc);
    }

    private void setMasterDefaultValues(DynamicEntity doc) {

        // Only a missing profileType is set; a value already present is left as it is.
        if (MasterProfileModel.isSystemMasterEntity(doc) && doc.get("profileType") == null) {

            LOGGER.info("Set the default document profileType to 0");

            doc.putValue("profileType", 0);

        }

    }

    /**
     * Returns null where the parent asks for a status to give new documents.
     */
    @Override
    protected String getDefaultStatusWhenNew() {
        return null;
    }
}
