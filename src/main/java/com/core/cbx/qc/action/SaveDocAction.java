/*
 * Saves a QC document after recomputing the costs under qualityChecklistCosts, in the same order
 * as the save-and-confirm action: calculation first, then the business save. A failed calculation
 * becomes ActionException code 110057, and the superclass save is not reached.
 */
package com.core.cbx.qc.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.CheckListCostCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveDocAction extends BusinessSaveDocAction {

    @Override
    protected String getDefaultStatusWhenNew() {
        // Null means this class supplies no default status for new documents; how null is then
        // treated rests with BusinessSaveDocAction.
        return null;
    }

    @Override
    protected void preprocess(SaveDoc actionContext) throws ActionException {
        super.preprocess(actionContext);
    }

    @Override
    protected void process(SaveDoc actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();

        try {
            CheckListCostCalculationHelper.calculateCheckListCost(doc, "qualityChecklistCosts");
        } catch (CalculationException e) {
            throw new ActionException("110057", e);
        }

        super.process(actionContext);
    }

}
