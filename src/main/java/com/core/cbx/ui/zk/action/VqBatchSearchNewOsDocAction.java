/*
 * Batch action that creates offer sheets from the VQ records selected in a search view, using the
 * inheritance and action id vqGenOffersheet. After inheritance, each selected record is reloaded
 * by id through a ListEntities action. The first match is then passed to VqGenOffersheetAction's
 * static helper, which copies customer, season, currency and carton data onto the one destination
 * entity. Records are applied to the same destEntity in turn, in the order the selected set yields
 * them.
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

public class VqBatchSearchNewOsDocAction extends AbstractBatchSearchNewDocAction {

	@Override
	protected void afterInheritance(DynamicEntity destEntity, Map<String, Object> actContext) throws ActionException {
		// The "$target" entry must hold the SearchViewWin the batch was started from, because the
		// selection is read from its grid.
		SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
		SearchViewGrid searchGrid = searchWin.getSearchGrid();
		Set<?> list = searchGrid.getSelectedRecords();
		List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();
		// With nothing selected, destEntity is returned untouched.
		if (CollectionUtils.isEmpty(list)) {
			return;
		}
		DynamicEntity entity;
		CollectionUtils.addAll(selectedList, list.toArray(new DynamicEntity[list.size()]));
		for (DynamicEntity dynamicEntity : selectedList) {
			entity = dynamicEntity; 
			// The record is read again by entity name, version and id, so the helper works on the
			// entity as ListEntities loads it rather than on the grid row.
			ListEntities act = new ListEntities(entity.getEntityName(), entity.getEntityVersion());
			act.setRestriction(ActionRestriction.eq("id", entity.getId()));
			try {
				ActionDispatcher.execute(act);
				List<DynamicEntity> vqList = (ArrayList<DynamicEntity>) act.getResultValue("resultSet");
				// A record whose lookup returns no rows is skipped, and only the first row of a
				// non-empty result is used.
				if (!CollectionUtils.isEmpty(vqList)) {
					entity = vqList.get(0);
					VqGenOffersheetAction.setCustomerAndCartonInfoToOs(entity, destEntity);
				}
			} catch (ActionException e) {
				// The first failed lookup is converted by UIExceptionHandler and rethrown, so the
				// records after it are not processed.
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
	}

	@Override
	public String getInheritanceId() {
		return "vqGenOffersheet";
	}

	@Override
	public String getActionId() {
		return "vqGenOffersheet";
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchVQNewOS.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchVQNewOS.successProcess";
	}

}
