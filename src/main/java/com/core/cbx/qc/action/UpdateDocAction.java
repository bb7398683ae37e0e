/*
 * Recomputes the costs under qualityChecklistCosts on the action's document and does nothing else,
 * so no save happens in this class. It is marked Transactional, and a calculation failure is
 * rethrown as ActionException code 110057.
 */
package com.core.cbx.qc.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.CheckListCostCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.UpdateDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

public class UpdateDocAction extends BaseAction<UpdateDoc> implements Transactional {

    @Override
    protected void process(UpdateDoc actionContext) throws ActionException {
        DynamicEntity qc = actionContext.getDoc();

        try {
            CheckListCostCalculationHelper.calculateCheckListCost(qc, "qualityChecklistCosts");
        } catch (CalculationException e) {
            throw new ActionException("110057", e);
        }
    }
}
