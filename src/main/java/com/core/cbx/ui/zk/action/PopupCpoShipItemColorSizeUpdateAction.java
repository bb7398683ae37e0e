/*
 * Recalculates a CPO ship item's quantities from its colour/size rows: each colour's colorQty and
 * the item's qty become sums of colorSizeQty. execute runs the recalculation on the popup's
 * datasource and then rebinds both the popup and the parent so the new totals show.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * To update quantity of ship item color size.
 */
public class PopupCpoShipItemColorSizeUpdateAction implements UIAction
{
	CNTLogger log = LogFactory.getLogger(PopupCpoShipItemColorSizeUpdateAction.class);
	
	@Override
	public Object execute(Map<String, Object> actContext)
	{

		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
		GenericComposer parentComp =((BasePopupComposer) popupComposer).getParentComposer();
		
		// The parent composer's bindings are saved before the popup datasource is recalculated.
		parentComp.getBinder().saveAll();

		DynamicEntity itemEntity = (DynamicEntity)popupComposer.getDatasource();
		
		
		updateButtionAction(itemEntity);

		popupComposer.dataBinding();
		parentComp.dataBinding();

		return null;
	}
	
	/**
	 * Example: red has live rows of 3 and 5 and blue has one of 2, so red colorQty is 8, blue is 2
	 * and qty is 10. Deleted rows, rows with a null colorSizeQty and rows whose specColorId
	 * matches no live colour add nothing; two null specColorIds count as equal.
	 */
	protected void updateButtionAction(DynamicEntity itemEntity) {		
		Collection<DynamicEntity> shipDtlCSs = BusinessUtil.getList(itemEntity, "cpoShipDtlCs");
		Collection<DynamicEntity> shipDtlColors = BusinessUtil.getList(itemEntity, "cpoShipDtlColor");
		
		Long totalQty = 0L;
		
		for(DynamicEntity shipDtlColor: shipDtlColors){
			if(shipDtlColor.isDeletedEntity())
				continue;
			// Reset first so that a repeated update does not add onto an old total.
			shipDtlColor.put("colorQty", 0L);
			for(DynamicEntity shipDtlCS : shipDtlCSs){
				if(shipDtlCS.isDeletedEntity() 
						|| null==shipDtlCS.get("colorSizeQty")
								|| !StringUtils.equals(shipDtlCS.getString("specColorId"), shipDtlColor.getString("specColorId")))
					continue;
				
				// colorSizeQty must hold a Long, or the cast throws.
				totalQty+=(Long)shipDtlCS.get("colorSizeQty");
				
				Long colorQty = (Long)shipDtlColor.get("colorQty")+(Long)shipDtlCS.get("colorSizeQty");
				shipDtlColor.putValue("colorQty", colorQty);
			}
		}
		
		itemEntity.putValue("qty", totalQty);
	}

}
