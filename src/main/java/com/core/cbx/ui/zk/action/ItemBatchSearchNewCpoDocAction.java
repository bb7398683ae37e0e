/*
 * Configures AbstractBatchSearchNewDocAction with inheritance id and action id both itemNewCustPo,
 * plus the batchItemNewCpo message labels, and post-processes each inherited entity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ItemBatchSearchNewCpoDocAction extends
        AbstractBatchSearchNewDocAction {

    @Override
    protected void afterInheritance(DynamicEntity destEntity,
            Map<String, Object> actContext) {
        // Every inherited destination entity is passed to ItemNewCustPoAction.initCpoItemCS; the
        // action context is unused.
        ItemNewCustPoAction.initCpoItemCS(destEntity);
    }

    @Override
    public String getInheritanceId() {
        return "itemNewCustPo";
    }

    @Override
    public String getActionId() {
        return "itemNewCustPo";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchItemNewCpo.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchItemNewCpo.successProcess";
    }

}
