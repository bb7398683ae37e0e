/*
 * For each already-saved item of a purchase order, creates a shipment detail row that links that
 * item to the shipment entity from the context, and adds it to the order's shipment detail
 * collection. getConstant picks the field and entity names: the "Cpo" set for Cpo documents, the
 * "Vpo" set for all others. The action is marked Transactional.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.AddMultipleShipmentItem;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AddMultipleShipmentItemAction extends BaseAction<AddMultipleShipmentItem> implements Transactional {
	protected void process(AddMultipleShipmentItem actionContext) throws ActionException {
		DynamicEntity shipEntity = actionContext.getShipEntity();
		DynamicEntity doc = actionContext.getDoc();
		Map<String, String> map = getConstant(doc);
		// New shipment detail rows are added to this collection.
		Collection<DynamicEntity> shipDtlList = BusinessUtil.getList(doc, map.get("shipDtlList"));

		Collection<DynamicEntity> itemList = BusinessUtil.getList(doc, map.get("itemList"));
		for (DynamicEntity item : itemList) {
			// Unsaved items are skipped and get no shipment row.
			if (item.isNewEntity()) {
				continue;
			}
			try {
				DynamicEntity shipDtl = DynamicEntityModel.createDynamicEntity(map.get("shipDtlEntityName"));
				// Each new row takes the parent order's version.
				shipDtl.setVersion(doc.getVersion());
				shipDtl.put(map.get("itemId"), item);
				shipDtl.put(map.get("shipId"), shipEntity);
				shipDtlList.add(shipDtl);
			} catch (DataException e) {
				// Only the data error's id is passed on, under code "020003".
				throw new ActionException("020003", e.getId());
			}
		}
	}

	private Map<String, String> getConstant(DynamicEntity doc) {
		String entityName = doc.getEntityName();
		// The entity name is matched case-insensitively. Any other name, null included, gets the
		// Vpo names.
		if (StringUtils.equalsIgnoreCase(entityName, "Cpo")) {
			return getCpoConstant();
		} else {
			return getVpoConstant();
		}
	}

	private Map<String, String> getCpoConstant() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("itemList", "cpoItem");
		map.put("shipDtlList", "cpoShipDtl");
		map.put("itemId", "cpoItemId");
		map.put("shipId", "cpoShipId");
		map.put("shipDtlEntityName", "CpoShipDtl");
		return map;
	}

	private Map<String, String> getVpoConstant() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("itemList", "vpoItem");
		map.put("shipDtlList", "vpoShipDtl");
		map.put("itemId", "vpoItemId");
		map.put("shipId", "vpoShipId");
		map.put("shipDtlEntityName", "VpoShipDtl");
		return map;
	}

	/**
	 * No checks after processing.
	 */
	@Override
	protected void postAuthorize(AddMultipleShipmentItem actionContext) throws ActionException {
	}

	/**
	 * No checks before processing.
	 */
	@Override
	protected void preAuthorize(AddMultipleShipmentItem actionContext) throws ActionException {
	}
}
