/*
 * Recalculates the colour and size totals of an MPO item. Per-size quantities are summed into each
 * colour's colorQty and into an item-wide assortQty, and variance is stored as qty minus that
 * total. When run as a button, execute saves the parent composer's bindings, runs the calculation
 * on the popup's datasource, then rebinds the popup and the parent so both show the new totals.
 * The OK action calls updateButtionAction directly.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Mpo item color size update action.
 *
 */
public class PopupMpoItemColorSizeUpdateAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer popupComposer = (GenericComposer) actContext
				.get("$composer");
		GenericComposer parentComp = ((BasePopupComposer) popupComposer)
				.getParentComposer();
		parentComp.getBinder().saveAll();
		DynamicEntity mpoItemEntity = (DynamicEntity) popupComposer
				.getDatasource();
		updateButtionAction(mpoItemEntity);
		popupComposer.dataBinding();
		parentComp.dataBinding();
		return null;
	}

	/**
	 * Example: colours A and B with size rows (A,5), (A,3), (B,null), (B,2) and qty 12 give
	 * colorQty 8 for A and 2 for B, assortQty 10 and variance 2. Rows whose colorSizeQty is null
	 * are skipped.
	 */
	protected void updateButtionAction(DynamicEntity mpoItemEntity) {
		Collection<DynamicEntity> mpoItemCSs = BusinessUtil.getList(
				mpoItemEntity, "mpoItemCs");
		Collection<DynamicEntity> mpoItemColors = BusinessUtil.getList(
				mpoItemEntity, "mpoItemColors");
		Long assortmentQty = 0L;
		for (DynamicEntity colorEntity : mpoItemColors) {
			// Each colour's total is reset to zero before summing, so running the calculation
			// again does not add to an earlier total.
			colorEntity.put("colorQty", 0L);
			for (DynamicEntity mpoItemCS : mpoItemCSs) {
				if (mpoItemCS.get("colorSizeQty") != null
						&& StringUtils
								.equals(mpoItemCS.getString("specColorId"),
										colorEntity.getString("specColorId"))) {
					assortmentQty += (Long) mpoItemCS.get("colorSizeQty");
					Long colorQty = (Long) colorEntity.get("colorQty")
							+ (Long) mpoItemCS.get("colorSizeQty");
					colorEntity.putValue("colorQty", colorQty);
				}
			}
		}

		// If qty is null, variance is the negative total. For example, an assortQty of 10 gives a
		// variance of -10.
		if (mpoItemEntity.get("qty") != null) {
			mpoItemEntity.putValue("variance", (Long) mpoItemEntity.get("qty")
					- assortmentQty);
		} else {
			mpoItemEntity.putValue("variance", -assortmentQty);
		}
		mpoItemEntity.putValue("assortQty", assortmentQty);
	}
}
