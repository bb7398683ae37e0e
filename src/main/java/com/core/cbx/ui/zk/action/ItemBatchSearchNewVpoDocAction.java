/*
 * Configures AbstractBatchSearchNewDocAction with inheritance id itemNewVpo, action id
 * itemNewVendorPo, and the batchItemNewVpo message labels, and post-processes each inherited
 * entity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ItemBatchSearchNewVpoDocAction extends
        AbstractBatchSearchNewDocAction {

    @Override
    protected void afterInheritance(DynamicEntity destEntity,
            Map<String, Object> actContext) {
        // Every inherited destination entity is passed to ItemNewVendorPoAction.initVpoItemCS; the
        // action context is unused.
        ItemNewVendorPoAction.initVpoItemCS(destEntity);
    }

    @Override
    public String getInheritanceId() {
        return "itemNewVpo";
    }

    @Override
    public String getActionId() {
        return "itemNewVendorPo";
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchItemNewVpo.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchItemNewVpo.successProcess";
    }

}
