/*
 * Recomputes an invoice item's quantities from its child rows when a popup is confirmed. The popup
 * composer leads to its parent composer, whose bound values are saved first. Then the popup's
 * datasource entity is updated, and both views are re-bound so they show the new totals.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

public class CustInvUpdateItemCSAction implements UIAction
{

    @Override
    public Object execute(Map<String, Object> actContext)
    {
        GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
        GenericComposer parentComp = ((BasePopupComposer) popupComposer).getParentComposer();
        // The parent form is saved before the update so its pending edits are kept when it
        // re-binds at the end.
        parentComp.getBinder().saveAll();
        DynamicEntity custInvItemEntity = (DynamicEntity) popupComposer.getDatasource();
        updateDoc(custInvItemEntity);
        
        popupComposer.dataBinding();
        parentComp.dataBinding();
        return null;
    }
    
    /**
     * Sums qty over the invItemCs children, skipping null values, and writes the total to both
     * assortQty and qty, with variance reset to 0. For example, child quantities 3, null and 5
     * give 8; an empty list gives 0.
     */
    protected void updateDoc(DynamicEntity custInvItemEntity)
    {
        Collection<DynamicEntity> custInvItemCsList = BusinessUtil.getList(custInvItemEntity, "invItemCs");
        Long assortQty = 0L;
        for(DynamicEntity custInvItemCs : custInvItemCsList)
        {
            if(custInvItemCs.get("qty") != null)
            {
                assortQty = assortQty + (Long)custInvItemCs.get("qty");
            }
        }
        custInvItemEntity.put("assortQty", assortQty);
        custInvItemEntity.put("qty", assortQty);
        custInvItemEntity.put("variance", 0L);
    }

}
