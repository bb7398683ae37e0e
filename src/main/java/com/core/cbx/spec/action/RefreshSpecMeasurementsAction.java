/*
 * Transactional action that rebuilds a spec's measurement rows on demand through
 * SpecMeasurementCalculationHelper.
 */
package com.core.cbx.spec.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.RefreshSpecMeasurements;
import com.core.cbx.action.exception.ActionException;

/**
 * The Class RefreshSpecMeasurementsAction.
 */
public class RefreshSpecMeasurementsAction extends BaseAction<RefreshSpecMeasurements> implements Transactional {

    /*
     * (non-Javadoc)
     *
     * @see com.core.cbx.action.BaseAction#process(com.core.cbx.action.ActionContext)
     */
    @Override
    protected void process(RefreshSpecMeasurements actionContext) throws ActionException {
        // The helper marks every existing measurement deleted and re-inherits new rows from live
        // grading rules. It then recalculates them unless the measurement type is Actual Size.
        SpecMeasurementCalculationHelper.refreshSpecMeasurement(actionContext.getDoc());
    }
}
