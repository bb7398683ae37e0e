/*
 * Runs RefreshSpecMeasurements on the form composer's datasource entity, then rebinds the composer
 * so the form shows the refreshed measurements.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RefreshSpecMeasurements;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

/**
 * 
 * A UI action of {@link RefreshSpecMeasurements}.
 * 
 * 
 */
public class RefreshSpecMeasurementsUiAction extends AbstractUIAction {

    /**
     * Empty, so no prompt window is opened before process.
     */
    @Override
    protected void popupPromptWin(Map<String, Object> actionContext) {
        // Do nothing.
    }

    @Override
    public void process(Map<String, Object> actContext){
        BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");

        DynamicEntity ds = (DynamicEntity) composer.getDatasource();
        RefreshSpecMeasurements refreshSpecMeasurements = new RefreshSpecMeasurements(ds);
        try {
            ActionDispatcher.execute(refreshSpecMeasurements);
        } catch (ActionException e) {
        	UIExceptionHandler.getInstance().handle(e);
        }
        // perform data binding
        composer.dataBinding();
    }
}
