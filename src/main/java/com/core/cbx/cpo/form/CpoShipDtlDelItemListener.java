/*
 * Sets up shipment-detail deletion with two undelete relations back to the cpoShip and cpoItem
 * collections. Each relation pairs a row's cpoShipId or cpoItemId with the parent rows' id, and
 * sets skip-new-row to YES. When saved rows are selected, it also queues one entity query. The
 * query inputs come from the "$composer" and "$target" entries of the action context, which must
 * both be present.
 */
package com.core.cbx.cpo.form;

import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.order.OrderDelItemListener;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zkoss.zul.Row;

public class CpoShipDtlDelItemListener extends OrderDelItemListener {
	@Override
	protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
		Map<String, String> cpoShipMap = new HashMap<String, String>();
		cpoShipMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeUndelete");
		cpoShipMap.put("selfModuleRelateMapListCollectionKey", "cpoShip");
		cpoShipMap.put("selfModuleRelateMapLisCollectionValueKey", "id");
		cpoShipMap.put("selfModuleRelateMapLisRowKey", "cpoShipId");
		cpoShipMap.put("selfModuleRelateMapLisSkipNewRow", "YES");
		selfModuleRelateMapList.add(cpoShipMap);

		Map<String, String> cpoItemMap = new HashMap<String, String>();
		cpoItemMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeUndelete");
		cpoItemMap.put("selfModuleRelateMapListCollectionKey", "cpoItem");
		cpoItemMap.put("selfModuleRelateMapLisCollectionValueKey", "id");
		cpoItemMap.put("selfModuleRelateMapLisRowKey", "cpoItemId");
		cpoItemMap.put("selfModuleRelateMapLisSkipNewRow", "YES");
		selfModuleRelateMapList.add(cpoItemMap);
	}

	@Override
	protected void initListEntitiesList(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity cpo = (DynamicEntity) composer.getDatasource();
		// Uses the current entity version of the form's datasource, so the query is scoped to the
		// entity type Cpo at that version.
		ListEntities listEntities = new ListEntities("Cpo", cpo.getEntityVersion().intValue());

		Object grid = actContext.get("$target");
		Set<Row> rows = ((BaseGrid) grid).getSelectedRows();

		List<String> cpoShipDtlIdList = new ArrayList<String>();
		// Keeps only rows that are already persisted and not yet marked deleted. With three
		// selected rows, where one is new, one is deleted and one is saved, just the saved row's
		// id is collected.
		for (Row row : rows) {
			DynamicEntity rowEntity = (DynamicEntity) ((BaseRow) row).getData();
			if (!rowEntity.isNewEntity() && !rowEntity.isDeletedEntity()) {
				cpoShipDtlIdList.add(rowEntity.getId());
			}
		}

		// Adds no query when nothing qualifies. Otherwise it passes the collected ids with status
		// canceled as parameters.
		if (cpoShipDtlIdList.size() > 0) {
			listEntities.setQueryId("listVpoByQueryParams");
			Map<String, Object> queryParams = new HashMap<String, Object>();
			queryParams.put("status", "canceled");
			queryParams.put("cpoShipDtlIdList", cpoShipDtlIdList);
			listEntities.setQueryParams(queryParams);
			listEntitiesList.add(listEntities);
		}
	}

}
