/*
 * Runs the reload-document flow with a SourceStatus context built from the datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SourceStatus;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

/**
 * The Class SourceStatusAction.
 */
public class SourceStatusAction extends AbstractReloadDocAction<SourceStatus> {
    @Override
    protected SourceStatus buildContext(DynamicEntity datasource) {
        return new SourceStatus(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        // Unlike the sibling status actions, this returns the resolved label text rather than the
        // key itself.
        return CbxUiUtils.getLabel("lbl.popup.message.readyToSource");
    }
}
