/*
 * Adds two hooks to the shared vpoItemCopy copy. One resets lot numbers over the resulting vpoItem
 * collection. The other refreshes itemNo values and rebinds the form.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

/**
 * Copy action for purchase order items.
 */
public class VpoItemCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "vpoItemCopy";
    }
    
    /**
     * refreshDDS runs before dataBinding so the rebound editor shows the refreshed itemNo values.
     */
    protected void postprocess(Map<String, Object> actionContext) {        
       //refresh the item number in the editor.
       BaseFormComposer composer = (BaseFormComposer) actionContext
               .get("$composer");
       composer.refreshDDS("itemNo", "vpoItem");
       composer.dataBinding();
     
   }
    
    /**
     * The whole vpoItem collection is handed over, with itemId and lotNo as the field names
     * setLotNo works with.
     */
    @Override
    protected void processExtraUpdate(DynamicEntity resultEntity) {

        // reset lot no.
        BusinessUtil.setLotNo(resultEntity
                .getEntityCollection("vpoItem"),
                "itemId",
                "lotNo");
        
    }

}
