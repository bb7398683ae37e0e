/*
 * Saves the document and confirms it through a SaveAndConfirm context in the reload-document flow.
 * The prompt message reads the return code from that context to choose between a success label and
 * a failure label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction<T extends SaveAndConfirm> extends
        AbstractReloadDocAction<T> {
    @Override
    protected T buildContext(DynamicEntity datasource) {
        // An unchecked cast, so a subclass with a narrower T that does not override this method
        // gets a plain SaveAndConfirm.
        return (T) new SaveAndConfirm(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        SaveAndConfirm saveAndConfirm = (SaveAndConfirm) actionContext
                .get("actionLayerContext");
        String returnCode = (String) saveAndConfirm
                .getResultValue("returnCode");
        // Only the return code "1" selects the failure label; any other code, null included, gives
        // the success label, localized for the current user.
        if (StringUtils.equals(returnCode, "1")) {
            return LabelManager.getInstance().getLabel(
                    "lbl.message.common.saveAndConfirmFail",
                    CbxUiUtils.getCurrentLocale());
        }
        return LabelManager.getInstance().getLabel(
                "lbl.message.common.saveAndConfirm",
                CbxUiUtils.getCurrentLocale());
    }

}
