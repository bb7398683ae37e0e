/*
 * Decides whether the selected rows of a grid may be deleted, or restored, when a grid row delete
 * event fires, and cancels the event when related data still points at them. onEvent puts the grid
 * under "$target" and its "composer" attribute under "$composer" in a context map, then
 * processBaseDelItem fills the two protected lists through overridable hooks and runs three checks
 * on them. The two self-module checks compare the selected rows against collections on the
 * composer's main entity, while the other-module check runs list actions and looks at their result
 * sets. If any check fails, the event result is set to false and a warning popup may be shown.
 */
package com.core.cbx.order;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.event.GridRowDelEvent;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Row;

public class OrderDelItemListener implements EventListener<GridRowDelEvent> {

	/**
	 * Relation descriptors keyed by fixed strings (map type, collection key, collection value key,
	 * row key, skip-new-row flag); when left empty both self-module checks return true.
	 */
	protected List<Map<String, String>> selfModuleRelateMapList = new ArrayList<Map<String, String>>();

	/**
	 * List actions run by getAllowDeleteFlagFromOtherModules. Both lists are instance state kept
	 * across events, and the init hooks run again on every event.
	 */
	protected List<ListEntities> listEntitiesList = new ArrayList<ListEntities>();

	private final CNTLogger logger = LogFactory.getLogger(OrderDelItemListener.class);

	@Override
	public void onEvent(GridRowDelEvent evt) throws Exception {
		BaseGrid grid = (BaseGrid) evt.getGrid();
		BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
		// "$target" and "$composer" are the only keys the other methods read from this context.
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("$target", grid);
		actContext.put("$composer", composer);
		processBaseDelItem(actContext, evt);
	}

	protected void processBaseDelItem(Map<String, Object> actContext, GridRowDelEvent evt) throws ActionException {
		Object grid = actContext.get("$target");
		if (grid == null) {
			return;
		}
		// The hooks must run before the checks, because the checks read only the lists these hooks
		// fill.
		initSelfModuleRelateMapList(actContext);
		initListEntitiesList(actContext);
		//select if allow DELETE row
		boolean allowDeleteFlagFromSelfModule = getAllowDeleteFlagFromSelfModule(actContext);
		// select if allow UNDELETE row(This is a special check)
		boolean allowUndeleteFlagFromSelfModule = getAllowUndeleteFlagFromSelfModule(actContext);
		// All three checks run before their results are combined, so every list action still
		// executes even when a self-module check has already failed.
		boolean allowDeleteFlagFromOtherModule = getAllowDeleteFlagFromOtherModules(actContext);
		logger.debug("processBaseDelItem result allowDeleteFlagFromSelfModule=" + allowDeleteFlagFromSelfModule);
		logger.debug("processBaseDelItem result allowUndeleteFlagFromSelfModule=" + allowUndeleteFlagFromSelfModule);
		logger.debug("processBaseDelItem result allowDeleteFlagFromOtherModule=" + allowDeleteFlagFromOtherModule);
		// A single false vetoes the delete; for example, self delete true, undelete false and
		// other modules true still cancel it.
		if (!allowDeleteFlagFromSelfModule || !allowDeleteFlagFromOtherModule || !allowUndeleteFlagFromSelfModule) {
			evt.setResultToFalse();
			BaseGrid grids = (BaseGrid) evt.getGrid();
			// The popup shows while the grid attribute is absent or true. Once it has been shown
			// the attribute is set to false, so later vetoes on the same grid stay silent unless
			// something resets it.
			boolean isAllowShowPopup = true;
			if (grids.getAttribute("isAllowShowPopup") != null) {
				isAllowShowPopup = (Boolean) grids.getAttribute("isAllowShowPopup");
			}
			if (isAllowShowPopup) {
				popupPromptDeleteWarningMessageBox(actContext);
				grids.setAttribute("isAllowShowPopup", false);
			}
		}
	}

	/**
	 * Empty hook; a subclass adds ListEntities here.
	 */
	protected void initListEntitiesList(Map<String, Object> actContext) {
	}

	/**
	 * Empty hook; a subclass adds relation descriptors here.
	 */
	protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
	}

	/**
	 * Hands the whole context to the grid's own delItem.
	 */
	protected void processDelItemFromGrid(Map<String, Object> actContext) {
		Object grid = actContext.get("$target");
		((BaseGrid) grid).delItem(actContext);
	}

	protected void popupPromptDeleteWarningMessageBox(Map<String, Object> actContext) {
		Messagebox.show(CbxUiUtils.getLabel("lbl.message.common.cannotDelete"), CbxUiUtils.getLabel("lbl.popup.title.information"), Messagebox.OK, Messagebox.INFORMATION, 0, null);
	}

	/**
	 * Executes each list action in order and returns false at the first one whose "resultSet" is
	 * non-empty; the actions after it are not executed.
	 */
	protected boolean getAllowDeleteFlagFromOtherModules(Map<String, Object> actContext) throws ActionException {
		if (CollectionUtils.isEmpty(listEntitiesList)) {
			return true;
		}
		List<DynamicEntity> entity;
		for (ListEntities listEntities : listEntitiesList) {
			ActionDispatcher.execute(listEntities);
			if (listEntities == null) {
				logger.debug("getAllowDeleteFlagFromOtherModules listEntities is empty!!");
				continue;
			}
			entity = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
			if (entity.size() > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks the delete direction. For each descriptor that is not of the UNDELETE type, it loads
	 * the collection named by the collection key from the main entity. A selected row blocks the
	 * delete when any entity in that collection has the row as its value-key reference.
	 */
	protected boolean getAllowDeleteFlagFromSelfModule(Map<String, Object> actContext) {
		if (CollectionUtils.isEmpty(selfModuleRelateMapList)) {
			return true;
		}
		Object grid = actContext.get("$target");
		Set<Row> rows = ((BaseGrid) grid).getSelectedRows();
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity mainEntity = (DynamicEntity) composer.getDatasource();
		for (Map<String, String> keyMap : selfModuleRelateMapList) {
			String relateMapType = keyMap.get("selfModuleRelateMapLisRelateMapType");
			if ("selfModuleRelateMapLisRelateMapTypeUndelete".equals(relateMapType)) {
				logger.debug("getAllowDeleteFlagFromSelfModule relate map type UNDELETE, sikp");
				continue;
			}
			// The main entity is the composer's datasource, so the comparison is made against the
			// form's in-memory data.
			Collection<DynamicEntity> collection = BusinessUtil.getList(mainEntity, keyMap.get("selfModuleRelateMapListCollectionKey"));
			for (Row row : rows) {
				// The cast goes through Object because the selected rows are typed as the ZK Row.
				DynamicEntity rowEntity = (DynamicEntity) ((BaseRow) (Object) row).getData();
				// Rows already marked deleted are being restored, and
				// getAllowUndeleteFlagFromSelfModule handles those.
				if (rowEntity.isDeletedEntity()) {
					continue;
				}
				// skipNewEntity returns false here, so new rows are checked unless a subclass
				// overrides it.
				if (rowEntity.isNewEntity() && skipNewEntity()) {
					continue;
				}
				for (DynamicEntity entity : collection) {
					// This is an identity comparison (==), so only the same instance that the
					// collection holds matches.
					if (rowEntity == entity.getEntity(keyMap.get("selfModuleRelateMapLisCollectionValueKey"))) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Checks the restore direction, using only UNDELETE descriptors and only selected rows that
	 * are currently deleted. It maps the collection's deleted entities by the ID under the value
	 * key, and a row whose row-key ID is in that map blocks the restore.
	 */
	protected boolean getAllowUndeleteFlagFromSelfModule(Map<String, Object> actContext) {
		if (CollectionUtils.isEmpty(selfModuleRelateMapList)) {
			return true;
		}
		Object grid = actContext.get("$target");
		Set<Row> rows = ((BaseGrid) grid).getSelectedRows();
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity mainEntity = (DynamicEntity) composer.getDatasource();
		for (Map<String, String> keyMap : selfModuleRelateMapList) {
			String relateMapType = keyMap.get("selfModuleRelateMapLisRelateMapType");
			if (!"selfModuleRelateMapLisRelateMapTypeUndelete".equals(relateMapType)) {
				continue;
			}
			logger.debug("getAllowUndeleteFlagFromSelfModule processing relate map type UNDELETE");
			// false selects the deleted collection entities for the map.
			Map<String, DynamicEntity> idMap = getIdMapFromEntity(mainEntity, keyMap, false);
			String rowKey = keyMap.get("selfModuleRelateMapLisRowKey");
			for (Row row : rows) {
				DynamicEntity rowEntity = (DynamicEntity) ((BaseRow) (Object) row).getData();
				if (!rowEntity.isDeletedEntity()) {
					continue;
				}
				if (rowEntity.isNewEntity() && skipNewEntity()) {
					continue;
				}
				String rowValue = BusinessUtil.getSaftIDValue(rowEntity.get(rowKey));
				logger.debug("getAllowUndeleteFlagFromSelfModule rowValue=" + rowValue);
				logger.debug("getAllowUndeleteFlagFromSelfModule rowEntity=" + rowEntity);
				// An empty row value skips only new rows; an existing row with an empty value is
				// still looked up in the map.
				if (StringUtils.isEmpty(rowValue)) {
					logger.debug("getAllowUndeleteFlagFromSelfModule rowValue from sub class is empty!!");
					if (rowEntity.isNewEntity()) {
						logger.debug("rowValue is empty and the row is a new row, so sikp this row anyway");
						continue;
					}
				}
				DynamicEntity mapEntity = idMap.get(rowValue);
				if (mapEntity != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Override this to return true to exclude new rows from both self-module checks.
	 */
	protected boolean skipNewEntity() {
		return false;
	}

	/**
	 * Maps the ID value under the collection value key to its collection entity. mapTypeIsDelete
	 * set to true keeps non-deleted entities, and false keeps deleted ones. Returns null when
	 * either key is empty.
	 */
	private Map<String, DynamicEntity> getIdMapFromEntity(DynamicEntity mainEntity, Map<String, String> keyMap, boolean mapTypeIsDelete){
		String collectionKey = keyMap.get("selfModuleRelateMapListCollectionKey");
		String collectionValueKey = keyMap.get("selfModuleRelateMapLisCollectionValueKey");
		if (StringUtils.isEmpty(collectionKey) || StringUtils.isEmpty(collectionValueKey)) {
			logger.debug("getAllowDeleteFlagFromSelfModule collectionKey or valueKey from sub class is empty!!");
			return null;
		}
		Collection<DynamicEntity> collection = BusinessUtil.getList(mainEntity, collectionKey);
		Map<String, DynamicEntity> idMap = new HashMap<String, DynamicEntity>();
		// sikp new row from main entity
		String sikpNewRow = keyMap.get("selfModuleRelateMapLisSkipNewRow");
		// Only an exact "YES" skips new collection entities, and an absent flag counts as "NO".
		if (StringUtils.isEmpty(sikpNewRow)) {
			sikpNewRow = "NO";
		}
		for (DynamicEntity entity : collection) {
			if ("YES".equals(sikpNewRow) && entity.isNewEntity()) {
				continue;
			}
			if (!mapTypeIsDelete && entity.isDeletedEntity()) {
				String idMapKey = BusinessUtil.getSaftIDValue(entity.get(collectionValueKey));
				// When two entities share an ID, the later one overwrites the earlier in the map.
				idMap.put(idMapKey, entity);
				continue;
			}
			if (mapTypeIsDelete && !entity.isDeletedEntity()) {
				String idMapKey = BusinessUtil.getSaftIDValue(entity.get(collectionValueKey));
				idMap.put(idMapKey, entity);
				continue;
			}
		}
		return idMap;
	}
}
