/*
 * Recalculates the composer's data entity in place. updateCalculatedFields runs before
 * doCalculation, then the binder's loadAll pushes the updated values back to the form.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.custinv.action.CustInvCalculationHelper;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

@Deprecated
public class CustInvUpdateAction implements UIAction{

    public Object execute(Map<String, Object> actContext) {
       final GenericComposer formComposer = (GenericComposer) actContext.get("$composer");
       final DynamicEntity datasouce = (DynamicEntity) formComposer.getDatasource();

       // Update calculated fields:
       CustInvCalculationHelper.updateCalculatedFields(datasouce);
       CustInvCalculationHelper.doCalculation(datasouce);

       formComposer.getBinder().loadAll();
       return null;
    }

}
