/*
 * Recalculates the composer's data entity in place and redisplays it. calculateQtyAmt runs first,
 * and a CalculationException is passed to the UIExceptionHandler instance without stopping the
 * action. updateCalculatedFields then runs on the same entity, and the binder's loadAll pushes the
 * results back to the form.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.cpo.action.CpoCalculationHelper;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

@Deprecated
public class CpoUpdateAction implements UIAction {
    public Object execute(Map<String, Object> actContext) {
        final GenericComposer formComposer = (GenericComposer) actContext.get("$composer");
        final DynamicEntity dataSource = (DynamicEntity) formComposer.getDatasource();

        // Do calculations
        try {
            CpoCalculationHelper.calculateQtyAmt(dataSource);
        } catch (CalculationException e) {
            UIExceptionHandler.getInstance().handle(e);
        }
        // Update calculated fields:
        CpoCalculationHelper.updateCalculatedFields(dataSource);

        formComposer.getBinder().loadAll();
        return null;
    }
}
