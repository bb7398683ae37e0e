/*
 * Sets the vendor PO's customer from the items' default customers, copies outer carton measures
 * from each item's quotation onto new items, and sets lot numbers. processUpdate runs these three
 * steps in that order. setItemDefaultCustomerToVpo loads each item's full record to find its
 * default customer. setOutterCartonToVpoItem is called once per item that has a quotation, and
 * each call scans all items.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SetCustomerAndOuterCartonToVpoProcessor extends AbstractDMRProcessor {
	private static final String OUTER = "OUTER";

	@Override
	public void processUpdate(DynamicEntity vpoEntity) throws Exception {
		// The customer is set before the carton copy and lot numbering; those later steps only
		// touch items.
		setItemDefaultCustomerToVpo(vpoEntity);
		
		Collection<DynamicEntity> vpoItems = BusinessUtil.getList(vpoEntity, "vpoItem");
		for (DynamicEntity vpoItem : vpoItems) {
			DynamicEntity vqEntity = (DynamicEntity) vpoItem.get("quoteId");
			if (vqEntity != null) {
				setOutterCartonToVpoItem(vqEntity, vpoEntity);
			}
		}
		BusinessUtil.setLotNo(vpoEntity.getEntityCollection("vpoItem"), "itemId",
				"lotNo");	
	}

	@Override
	public void setRuleContent(Object paramObject) {

	}

	@Override
	public void setUser(CntUser paramCntUser) {

	}

	@Override
	public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo) throws Exception {
		return null;
	}
	/**
	 * Each item with a default customer overwrites custId and custContact, so the last such item
	 * in the list decides the PO's customer.
	 */
	private void setItemDefaultCustomerToVpo(DynamicEntity vpoEntity) throws DataException {
		DynamicEntity item;
		DynamicEntity itemEntity;
		Collection<DynamicEntity> vpoItems = BusinessUtil.getList(vpoEntity, "vpoItem");
		for (DynamicEntity vpoItem : vpoItems) {
			itemEntity = vpoItem.getEntity("itemId");
			if (itemEntity == null) {
				continue;
			}
			// The full record is loaded so its itemCust rows are available; items not found are
			// skipped.
			item = DynamicEntityModel.getFullEntity(itemEntity.getEntityName(),
					itemEntity.getId());
			if (item == null) {
				continue;
			}
			Collection<DynamicEntity> itemCusts = item.getEntityCollection("itemCust");
			// Only the first customer row marked isDefault is used for each item.
			for (DynamicEntity itemCust : itemCusts) {
				if (itemCust.getBoolean("isDefault", false)) {
					DynamicEntity customer = itemCust.getEntity("custId");
					vpoEntity.putValue("custId",customer);
					vpoEntity.putValue("custContact",customer.getString("contactName"));
					break;
				}
			}
		}
	}
	
	public static void setOutterCartonToVpoItem(DynamicEntity vqEntity, DynamicEntity vpoEntity) {
		if (vqEntity == null) {
			return;
		}

		// When the PO itself is flagged as newly created, every item counts as new.
		boolean isParentNew = vpoEntity.getBoolean("flagNewCreate",false);
		Collection<DynamicEntity> vpoItems = BusinessUtil.getList(vpoEntity, "vpoItem");
		Collection<DynamicEntity> vqCartonList = BusinessUtil.getList(vqEntity, "vqCarton");

		if (CollectionUtils.isEmpty(vpoItems)) {
			return;
		}

		DynamicEntity outerCarton = null;
		if (!CollectionUtils.isEmpty(vqCartonList)) {
			for (DynamicEntity carton : vqCartonList) {
				// if there are both outer/inner carton, the outer carton will
				// be set to Vendor PO Item
				String cartonType = (String) ((DynamicEntity) carton.get("cartonType")).get("code");
				if (OUTER.equals(cartonType)) {
					outerCarton = carton;
					break;
				}
			}
		}
		// Without an OUTER carton there is nothing to copy, so no item changes.
		if (outerCarton == null) {
			return;
		}

		for (DynamicEntity vpoItem : vpoItems) {
			// If be merged with new quotation,then the vpo item will be new
			// entity.
			boolean isItemNew = isParentNew ||vpoItem.getBoolean("flagNewCreate",false);
			DynamicEntity quotation = vpoItem.getEntity("quoteId");
			
			// A new item with no quotation also takes this quotation's carton values, not just
			// items whose vqNo matches.
			if (isItemNew && (quotation == null ||StringUtils.equals(vqEntity.getString("vqNo"), quotation.getString("vqNo")))) {
				vpoItem.put("weightUOM", outerCarton.get("weightUOM"));
				vpoItem.put("dimensionUOM", outerCarton.get("dimensionUOM"));
				vpoItem.put("l", outerCarton.get("length"));
				vpoItem.put("w", outerCarton.get("widht"));
				vpoItem.put("h", outerCarton.get("height"));
				vpoItem.put("gw", outerCarton.get("grossWeight"));
				vpoItem.put("nw", outerCarton.get("netweight"));
			}
		}
	}

}
