/*
 * Keeps all of DiscardDocAction's behaviour but dispatches a CancelUpdates context built from the
 * form datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CancelUpdates;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Cancel updates
 * 
 *
 */
public class CancelUpdatesAction extends DiscardDocAction {

    @Override
    protected CancelUpdates buildContext(DynamicEntity datasource) {
        return new CancelUpdates(datasource);
    }
}
