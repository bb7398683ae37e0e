/*
 * Handles save-and-confirm for inspection checks by recalculating the inspectionChecklistCosts of
 * the document before the inherited processing runs.
 */
package com.core.cbx.inspectcheck.action;

import com.core.cbx.action.CheckListCostCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction{
    @Override
    protected void preprocess(SaveAndConfirm actionContext) throws ActionException{
        super.preprocess(actionContext);
    }
    
    /**
     * The calculation runs before super.process so the inherited step sees the recalculated costs;
     * a CalculationException is rethrown as ActionException 110057 and the inherited step is then
     * skipped.
     */
    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException{
        DynamicEntity doc = actionContext.getDoc();
        try{
            CheckListCostCalculationHelper.calculateCheckListCost(doc, "inspectionChecklistCosts");
        }catch(CalculationException e){
            throw new ActionException("110057", e);
        }
        super.process(actionContext);
    }
    
}
