/*
 * Recalculates the checklist costs held under qualityChecklistCosts before the generic
 * save-and-confirm runs, so confirmation proceeds with freshly computed costs. A calculation
 * failure is rethrown as ActionException code 110057, and the superclass processing is then not
 * reached. Preprocessing adds nothing to the superclass.
 */
package com.core.cbx.qc.action;

import com.core.cbx.action.CheckListCostCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    @Override
    protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
        super.preprocess(actionContext);
    }

    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();

        try {
            CheckListCostCalculationHelper.calculateCheckListCost(doc, "qualityChecklistCosts");
        } catch (CalculationException e) {
            throw new ActionException("110057", e);
        }

        super.process(actionContext);
    }

}
