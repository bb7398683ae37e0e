/*
 * Runs a ConfirmToBuy context through the reload-document flow and prompts with the
 * confirmed-to-buy text.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class ConfirmToBuyAction extends AbstractReloadDocAction<ConfirmToBuy>{

    @Override
    protected ConfirmToBuy buildContext(DynamicEntity datasource) {
        return new ConfirmToBuy(datasource);
    }
    @Override
    protected String getPromptMessage(Map<String, Object> actionContext){
        // The text is resolved here for the current locale, not returned as a label key.
        return LabelManager.getInstance().getLabel("lbl.popup.message.confirmedToBuy",CbxUiUtils.getCurrentLocale());

    }
}
