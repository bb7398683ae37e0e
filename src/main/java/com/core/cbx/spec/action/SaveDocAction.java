/*
 * Saves a spec, giving new specs inProgress status and regenerating their measurement rows before
 * the base save.
 */
package com.core.cbx.spec.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveDocAction extends com.core.cbx.action.SaveDocAction<SaveDoc> {

    /* (non-Javadoc)
     * @see com.core.cbx.action.SaveDocAction#preprocess(com.core.cbx.action.actionContext.SaveDoc)
     */
    @Override
    protected void preprocess(SaveDoc actionContext) throws ActionException {
        // The base preprocess runs first, so the status set below is what a new spec carries into
        // processing.
        super.preprocess(actionContext);
        // Set spec status to IN PROGRESS when adding new spec.
        DynamicEntity spec = actionContext.getDoc();
        if (spec.isNewEntity()) {
            spec.putValue("status", "inProgress");
        }
    }

    /* (non-Javadoc)
     * @see com.core.cbx.action.SaveDocAction#process(com.core.cbx.action.actionContext.SaveDoc)
     */
    @Override
    protected void process(SaveDoc actionContext) throws ActionException {
        // Rebuilding here, before the base process, lets the regenerated measurement rows be saved
        // with the spec.
        SpecMeasurementCalculationHelper.refreshSpecMeasurement(actionContext.getDoc());
        super.process(actionContext);
    }

}
