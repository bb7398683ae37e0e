/*
 * Saves documents through the business save flow; new documents get a null workflow status.
 */
package com.core.cbx.action;

import com.core.cbx.data.entity.DynamicEntity;

public class AdminSaveDocAction extends BusinessSaveDocAction {

    @Override
    protected String getDefaultStatusWhenNew() {

        return null;
    }

    @Override
    protected void assignDefaultStatusWhenNew(DynamicEntity docEntity, String defaultWorkflowStatus) {

        super.assignDefaultStatusWhenNew(docEntity, defaultWorkflowStatus);
        // Runs on every save, not only for new documents.
        docEntity.putValue("editingStatus", "confirmed");
    }
}
