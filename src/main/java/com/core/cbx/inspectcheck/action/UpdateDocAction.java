/*
 * Recalculates the inspectionChecklistCosts of the inspection check it is given. Unlike the save
 * actions, it runs no parent processing after the calculation.
 */
package com.core.cbx.inspectcheck.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.CheckDocLockByOthers;
import com.core.cbx.action.CheckListCostCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.UpdateDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

public class UpdateDocAction
    extends BaseAction<UpdateDoc>
    implements Transactional, CheckDocLockByOthers {
    
    protected void process(UpdateDoc actionContext) throws ActionException {
        DynamicEntity inspectCheck = actionContext.getDoc();
        try{
            CheckListCostCalculationHelper.calculateCheckListCost(inspectCheck, "inspectionChecklistCosts");
        } catch (CalculationException e) {
            
            // Calculation failures surface under the same 110057 error id that the save actions
            // use.
            throw new ActionException("110057", e);
        }
    }
}
