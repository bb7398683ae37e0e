/*
 * Copies the outer carton measures of a vendor quotation onto new customer PO items that point to
 * it. processUpdate calls setOutterCartonToCpoItem once per item with that item's quotation. Each
 * call scans all items, so items sharing a quotation are visited more than once. The setupFlag
 * marker keeps an item from being filled twice.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SetCustomerAndOuterCartonToCpoProcessor extends AbstractDMRProcessor {
	/**
	 * Key of the marker that records an item has already been set up from its quotation.
	 */
	private static final String SETUP_FLAG = "setupFlag";
	private static final String OUTER = "OUTER";

	@Override
	public void processUpdate(DynamicEntity cpoEntity) throws Exception {
		Collection<DynamicEntity> cpoItems = BusinessUtil.getList(cpoEntity, "cpoItem");
		for (DynamicEntity cpoItem : cpoItems) {
			// Items with no quotation pass null, and the static method returns at once for that.
			DynamicEntity vqEntity = (DynamicEntity) cpoItem.get("quoteId");
			setOutterCartonToCpoItem(vqEntity, cpoEntity);
		}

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

	public static void setOutterCartonToCpoItem(DynamicEntity vqEntity, DynamicEntity cpoEntity) {
		if (vqEntity == null) {
			return;
		}

		Collection<DynamicEntity> cpoItems = BusinessUtil.getList(cpoEntity, "cpoItem");
		Collection<DynamicEntity> vqCartonList = BusinessUtil.getList(vqEntity, "vqCarton");

		if (CollectionUtils.isEmpty(cpoItems)) {
			return;
		}

		// The first carton whose type code is OUTER wins; with none, outerCarton stays null.
		DynamicEntity outerCarton = null;
		if (!CollectionUtils.isEmpty(vqCartonList)) {
			for (DynamicEntity carton : vqCartonList) {
				// if there are both outer/inner carton, the outer carton will
				// be set to customer PO Item
				String cartonType = (String) ((DynamicEntity) carton.get("cartonType")).get("code");
				if (OUTER.equals(cartonType)) {
					outerCarton = carton;
					break;
				}
			}
		}

		// Only items whose quotation has the same vqNo as the given one are touched.
		for (DynamicEntity cpoItem : cpoItems) {
			DynamicEntity quote = cpoItem.getEntity("quoteId");
			if (quote == null || !StringUtils.equals(vqEntity.getString("vqNo"), quote.getString("vqNo"))) {
				continue;
			}
			// The flag is set on a new item even when no outer carton exists, so a later call will
			// not fill it either.
			boolean setupFlag = cpoItem.get(SETUP_FLAG) != null;
			if (cpoItem.isNewEntity() && !setupFlag) {
				cpoItem.put(SETUP_FLAG, true);

				if (outerCarton != null) {
					cpoItem.put("weightUOM", outerCarton.get("weightUOM"));
					cpoItem.put("dimensionUOM", outerCarton.get("dimensionUOM"));
					cpoItem.put("l", outerCarton.get("length"));
					cpoItem.put("w", outerCarton.get("widht"));
					cpoItem.put("h", outerCarton.get("height"));
					cpoItem.put("gw", outerCarton.get("grossWeight"));
					cpoItem.put("nw", outerCarton.get("netweight"));
				}
			}
		}
	}

}
