/*
 * Recalculates shipment detail quantities from color-size rows. execute saves the parent form's
 * binder, recomputes on the popup's datasource and rebinds both the popup and the parent. The OK
 * action in this package calls updateButtionAction directly.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PopupVpoShipDtlCSUpdateAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
		GenericComposer parentComp = ((BasePopupComposer) popupComposer).getParentComposer();
		parentComp.getBinder().saveAll();
		
		DynamicEntity itemEntity = (DynamicEntity) popupComposer.getDatasource();        
		updateButtionAction(itemEntity);		

		popupComposer.dataBinding();
		parentComp.dataBinding();
		return null;
	}
	
	protected void updateButtionAction(DynamicEntity itemEntity){
		Collection<DynamicEntity> shipDtlCSs = BusinessUtil.getList(itemEntity, "vpoShipDtlCs");
		Collection<DynamicEntity> shipDtlColors = BusinessUtil.getList(itemEntity, "vpoShipDtlColor");
		Long totalQty = 0L; 
		// Each non-deleted color's colorQty is reset to zero and rebuilt from the non-deleted rows
		// that have a colorSizeQty and the same specColorId; StringUtils.equals also matches two
		// null ids. For example, color A with rows of 3 and 5 and color B with a row of 2 give A
		// 8, B 2 and qty 10.
		for (DynamicEntity shipDtlColor : shipDtlColors) {
			if (shipDtlColor.isDeletedEntity())
				continue;
			shipDtlColor.put("colorQty", 0L);
			for (DynamicEntity shipDtlCS : shipDtlCSs) {
				if (shipDtlCS.isDeletedEntity() || shipDtlCS.get("colorSizeQty") == null)
					continue;
				if (StringUtils.equals(shipDtlCS.getString("specColorId"), shipDtlColor
						.getString("specColorId"))) {
					totalQty += (Long) shipDtlCS.get("colorSizeQty");
					Long colorQty = (Long) shipDtlColor.get("colorQty") + (Long) shipDtlCS.get("colorSizeQty");
					shipDtlColor.put("colorQty", colorQty);
				}
			}
		}
		// qty counts only rows that matched a non-deleted color, and deleted colors keep their old
		// colorQty.
		itemEntity.putValue("qty", totalQty);
	}
}
