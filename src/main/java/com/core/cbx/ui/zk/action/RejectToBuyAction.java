/*
 * Reload-document action whose context is RejectToBuy on the datasource; its prompt is the
 * rejectedToBuy popup label, looked up for the current UI locale.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.vq.action.RejectToBuy;

import java.util.Map;

public class RejectToBuyAction extends AbstractReloadDocAction<RejectToBuy> {

    @Override
    protected RejectToBuy buildContext(DynamicEntity datasource) {

        return new RejectToBuy(datasource);
    }

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		return LabelManager.getInstance().getLabel("lbl.popup.message.rejectedToBuy", CbxUiUtils.getCurrentLocale());
	}

}
