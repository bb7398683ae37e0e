/*
 * Runs the inherited item copy under "osCopyItem" and then adds one extra step on the resulting
 * entity for lot numbers.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

public class OsCopyItemAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "osCopyItem";
    }
    
    @Override
    protected void processExtraUpdate(DynamicEntity resultEntity) {
        // Hands the result's "osItem" rows to BusinessUtil.setLotNo, naming "itemId" and "lotNo"
        // as the fields it works with.
        BusinessUtil.setLotNo(resultEntity.getEntityCollection("osItem"), "itemId", "lotNo");
    }
}
