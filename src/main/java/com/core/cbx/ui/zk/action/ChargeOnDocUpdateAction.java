/*
 * Recalculates document-level charges by dispatching a ChargeOnDocUpdate over the form datasource,
 * then reloads the grid passed as $target from the form binder.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ChargeOnDocUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Map;

public class ChargeOnDocUpdateAction extends FormUIAction {

    @Override
    public void process(Map<String, Object> actionContext) throws ActionException {
        GenericComposer formComposer = (GenericComposer) actionContext.get("$composer");
        BaseGrid grid = (BaseGrid) actionContext.get("$target");
        DynamicEntity dataSource = (DynamicEntity) formComposer.getDatasource();
        ChargeOnDocUpdate update = new ChargeOnDocUpdate(dataSource);
        // An ActionException here propagates out of process, and the grid is then not reloaded.
        ActionDispatcher.execute(update);
        formComposer.getBinder().loadComponent(grid);
    }

    /**
     * Opting out of the form reload leaves the grid reload in process as the only refresh.
     */
    @Override
    protected boolean isFormReloadRequired() {
        return false;
    }

}
