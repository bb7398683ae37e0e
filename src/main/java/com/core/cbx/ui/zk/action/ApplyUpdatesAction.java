/*
 * Applies updates through the SaveAndConfirmAction flow with an ApplyUpdates context. The prompt
 * is text already resolved in the current locale, not a label key.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ApplyUpdates;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ApplyUpdatesAction extends SaveAndConfirmAction<ApplyUpdates> {

    @Override
    protected ApplyUpdates buildContext(DynamicEntity datasource) {
        return new ApplyUpdates(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        SaveAndConfirm saveAndConfirm = (SaveAndConfirm) actionContext.get("actionLayerContext");
        // This action reads "returnCode", while the other actions here read "RETURN_CODE".
        String returnCode = (String) saveAndConfirm.getResultValue("returnCode");
        if (org.apache.commons.lang.StringUtils.equals(returnCode, "1")) {
            return LabelManager.getInstance().getLabel("lbl.message.common.applyUpdatesFail", CbxUiUtils.getCurrentLocale());
        } else {
            return LabelManager.getInstance().getLabel("lbl.message.common.applyUpdatesSuccess", CbxUiUtils.getCurrentLocale());
        }
    }
}
