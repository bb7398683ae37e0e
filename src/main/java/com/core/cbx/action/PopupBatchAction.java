/*
 * Runs one target action for each entity selected in a popup. Each entity's full document is
 * loaded, and the subclass's buildActionContext wraps it in the target context, which call then
 * runs. A failure for one entity, of any Throwable type, marks that entity as failed, and the loop
 * moves on to the next.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopupBatchActionContext;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class PopupBatchAction<T extends PopupBatchActionContext, T2 extends BaseActionContext> extends BatchAction<T, T2>{
	
	@Override
	protected void process(T actionContext) throws ActionException {
        List<DynamicEntity> selectedlist = actionContext.getSelectedList();

        for (DynamicEntity entity : selectedlist) {
        	try {
        		DynamicEntity doc = DynamicEntityModel.getFullEntity(entity.getEntityName(), entity.getEntityVersion(), entity.getId());
        		// Only when the selected row has an empty refNo are refNo, and briefNo when a
        		// brief exists, copied from the loaded document onto the row.
        		if(doc!=null && StringUtils.isEmpty((String) entity.get("refNo"))) {
        			entity.putValue("refNo", doc.get("refNo"));
        			DynamicEntity brief = (DynamicEntity) doc.get("briefId");
        			if(brief!=null)
        				entity.putValue("briefNo", brief.get("briefNo"));
        		}
        		T2 targetActionCtx = (T2) buildActionContext(doc);
        		call(targetActionCtx);
        	}catch(Throwable e) {
        		// Records the original selection row, not the loaded document, as the failed
        		// entity.
        		actionContext.addFailedEntity(entity);
        	}
        }
    }
}
