/*
 * Saves an inspection check through the business save flow, recalculating its
 * inspectionChecklistCosts before the inherited processing. New documents are given no default
 * status.
 */
package com.core.cbx.inspectcheck.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.CheckListCostCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Save doc action, as particular implements for inspect check .
 *
 */
public class SaveDocAction extends BusinessSaveDocAction {
    @Override
    protected String getDefaultStatusWhenNew() {
        //there is no status for inspection check
        return null;
    }
    
    @Override
    protected void preprocess(SaveDoc actionContext) throws ActionException{
        super.preprocess(actionContext);
    }
    
    /**
     * Same order as save-and-confirm: costs are calculated first, and if that fails the error
     * becomes ActionException 110057 and super.process is never reached, so the inherited save
     * step does not run on unrecalculated costs.
     */
    @Override
    protected void process(SaveDoc actionContext) throws ActionException{
        DynamicEntity doc = actionContext.getDoc();
        try{
            CheckListCostCalculationHelper.calculateCheckListCost(doc, "inspectionChecklistCosts");
        }catch(CalculationException e){
            throw new ActionException("110057", e);
        }
        super.process(actionContext);
    }
}
