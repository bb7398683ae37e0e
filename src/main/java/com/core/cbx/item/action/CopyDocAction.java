/*
 * Copies an item and then its spec. The parent copy runs the itemCopyDoc inheritance, and a
 * separate inheritance chain copies the spec. The resulting spec is attached to the new item under
 * specId.
 */
package com.core.cbx.item.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.CopyDoc;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Copy doc action, as particular implements for item. Besides the item itself, the spec of the item
 * is copied as well.
 */
public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

    @Override
    protected String getInheritanceId() {
        return "itemCopyDoc";
    }

    /**
     * If the parent copy yields no docEntity, the spec step is skipped and null is set as the
     * docEntity result.
     */
    @Override
    protected void process(CopyDoc actionContext) throws ActionException {
        super.process(actionContext);
        Map<String, Object> resultMap = actionContext.getResultMap();
        // get new item
        DynamicEntity entity = (DynamicEntity) resultMap.get("docEntity");
        if (entity != null) {
            // create item spec
            DynamicEntity copySpec = processInheritanceForItemSpec(actionContext);
            if (copySpec != null) {
                // Only a newly created spec copy is set to inProgress; in either case its itemId
                // value is removed before it is put on the new item.
                if (copySpec.isNewEntity()) {
                    copySpec.putValue("status", "inProgress");
                }
                copySpec.remove("itemId");
                entity.put("specId", copySpec);
            }
        }
        actionContext.setResult("docEntity", entity);
    }

    /**
     * Returns null when the source item has no spec. When the spec exists but its id is empty, the
     * chain is still dispatched without any task.
     */
    private DynamicEntity processInheritanceForItemSpec(CopyDoc actionContext) throws ActionException {
        InheritanceTaskChain taskChain = new InheritanceTaskChain();
        DataInheritance inheritanceCtx = new DataInheritance();
        DynamicEntity oldEntity = actionContext.getEntity();
        DynamicEntity specEntity = oldEntity.getEntity("specId");
        if (specEntity != null) {
            String specId = specEntity.getId();
            if (StringUtils.isNotEmpty(specId)) {
                InheritanceTask task = new InheritanceTask("specCopyDoc", specId, "Spec", -1);
                taskChain.addTaskToChain(task);
            }
        } else {
            return null;
        }

        inheritanceCtx.addInheritanceTaskChain(taskChain);
        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            // Any dispatch failure is rewrapped as ActionException 000001, with the original
            // exception kept as the cause.
            throw new ActionException("000001",
                "Exception occurs when proceed inheritance task.", e);
        }
        // The copied spec is read back from the chain after the dispatcher has executed it.
        return taskChain.getResultEntity();
    }
}
