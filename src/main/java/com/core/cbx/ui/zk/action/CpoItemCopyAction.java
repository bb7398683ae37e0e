/*
 * Copies CPO item rows through the base copy action with the "cpoCopyItem" inheritance id.
 * processExtraUpdate passes the result's cpoItem collection to setLotNo with itemId and lotNo.
 * postprocess refreshes the itemNo data source of cpoItem and rebinds the form.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.cpo.form.CpoComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class CpoItemCopyAction extends CopyItemAction {
    @Override
    protected String getInheritanceId() {
        return "cpoCopyItem";
    }

    protected void postprocess(Map<String, Object> actionContext) {
        BaseFormComposer composer = (CpoComposer) actionContext.get("$composer");
        composer.refreshDDS("itemNo", "cpoItem");
        composer.dataBinding();
    }

    @Override
    protected void processExtraUpdate(DynamicEntity resultEntity) {
        BusinessUtil.setLotNo(resultEntity.getEntityCollection("cpoItem"), "itemId", "lotNo");
    }
}
