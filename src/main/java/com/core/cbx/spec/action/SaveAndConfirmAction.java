/*
 * Saves and confirms a spec, setting new specs to inProgress and regenerating measurement rows
 * before the base save-and-confirm runs.
 */
package com.core.cbx.spec.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    /*
     * (non-Javadoc)
     *
     * @see com.core.cbx.action.SaveAndConfirmAction#preprocess(com.core.cbx.action.actionContext.SaveAndConfirm)
     */
    @Override
    protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
        // The base preprocess runs first, so the status written below is the last value preprocess
        // leaves on a new spec.
        super.preprocess(actionContext);
        DynamicEntity spec = actionContext.getDoc();
        if (spec.isNewEntity()) {
            spec.putValue("status", "inProgress");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.core.cbx.action.SaveAndConfirmAction#process(com.core.cbx.action.actionContext.SaveAndConfirm)
     */
    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
        // Measurements are rebuilt before the base process, so the regenerated rows go through the
        // same save and confirm.
        SpecMeasurementCalculationHelper.refreshSpecMeasurement(actionContext.getDoc());
        super.process(actionContext);
    }

}
