/*
 * Configures the batch flow that generates documents from CPOs selected in a search view, with
 * cpoGenVpo as both the inheritance id and the action id. After inheritance, afterInheritance
 * reloads each selected CPO by entity name, version and id. It then passes the loaded record,
 * together with the destination entity, to CpoGenVpoAction.reSetColorSize and reSetShipDtl.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class CpoBatchSearchNewVpoDocAction extends AbstractBatchSearchNewDocAction{
	
	@Override
	protected void afterInheritance(DynamicEntity destEntity ,Map<String, Object> actContext) throws ActionException{
		SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
		SearchViewGrid searchGrid = searchWin.getSearchGrid();
		Set<?> list = searchGrid.getSelectedRecords();
		List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();
		// A null or empty selection returns without touching the destination entity.
		if (CollectionUtils.isEmpty(list)) {
            return;
         }
		CollectionUtils.addAll(selectedList, list.toArray(new DynamicEntity[list.size()]));
		ListEntities act;
		for (DynamicEntity entity : selectedList) {
			// The selected row's entity version picks which version to list, and the restriction
			// narrows the list to that row's id.
			act = new ListEntities(entity.getEntityName(), entity.getEntityVersion().intValue());
			act.setRestriction(ActionRestriction.eq("id", entity.getId()));
			try {
				ActionDispatcher.execute(act);
				@SuppressWarnings("unchecked")
				List<DynamicEntity> cpoList = (ArrayList<DynamicEntity>) act.getResultValue("resultSet");
				// Only the first row of a non-empty result is used; when the result is empty, the
				// reset helpers are skipped for that record.
				if (!CollectionUtils.isEmpty(cpoList)) {
					entity = cpoList.get(0);
					CpoGenVpoAction.reSetColorSize(entity, destEntity);
					CpoGenVpoAction.reSetShipDtl(entity, destEntity);
				}
			} catch (ActionException e) {
				// A failure is converted by UIExceptionHandler and rethrown, so the remaining
				// selected records are not processed.
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
	}

	@Override
	public String getInheritanceId() {
		return "cpoGenVpo";
	}

	@Override
	public String getActionId() {
		return "cpoGenVpo";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchCPONewVPO.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchCPONewVPO.successProcess";
	}
}
