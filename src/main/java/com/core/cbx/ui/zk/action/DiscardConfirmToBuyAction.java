/*
 * Discards a confirm-to-buy through its context and reloads the document.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.DiscardConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class DiscardConfirmToBuyAction extends AbstractReloadDocAction<DiscardConfirmToBuy>
{
    @Override
    protected DiscardConfirmToBuy buildContext(DynamicEntity datasource)
    {
        return new DiscardConfirmToBuy(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext)
    {
        // The literal text is used as the label key and is resolved in the current locale.
        return LabelManager.getInstance().getLabel("Discard Confirm To Buy success!", CbxUiUtils.getCurrentLocale());
    }
}
