/*
 * Finishes a VPO generated from an MPO in two steps: it first adds color-size rows to each VPO
 * item, then sets lot numbers on the items through BusinessUtil.setLotNo using their itemId and
 * lotNo fields. An item gets rows only when it has at least one color and one size and no existing
 * rows, so items that already have rows keep them unchanged.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.util.ArrayList;
import java.util.Collection;

/** 
 * Add post process to set VpoItemCs information for vpo_item.
 *  
 */
public class MpoGenVpoPostProcessor extends AbstractDMRProcessor {
	public void processUpdate(DynamicEntity vpoEntity) throws Exception {
		addColorSizeForVpoItem(vpoEntity);
		// This runs after the color-size rows are built, on the vpoItem collection read straight
		// from the entity.
		BusinessUtil.setLotNo(vpoEntity.getEntityCollection("vpoItem"), "itemId", "lotNo");
	}

	private void addColorSizeForVpoItem( DynamicEntity vpo) {
		Collection<DynamicEntity> vpoItems = BusinessUtil.getList(vpo, "vpoItem");
		for(DynamicEntity vpoItem : vpoItems) {
			Collection<DynamicEntity> vpoItemColors = BusinessUtil.getList(vpoItem, "vpoItemColor");
			Collection<DynamicEntity> vpoItemSizes = BusinessUtil.getList(vpoItem, "vpoItemSize");
			// A missing row collection is treated as empty so the checks below can use its size.
			Collection<DynamicEntity> vpoItemCsList = vpoItem.getEntityCollection("vpoItemCs");
			if (vpoItemCsList == null)
				vpoItemCsList = new ArrayList<DynamicEntity>();
			// Items with existing rows, no colors or no sizes are skipped; this makes the
			// condition below always true for those that remain.
			if (vpoItemCsList.size() != 0 || vpoItemColors.size() == 0 || vpoItemSizes.size() == 0)
				continue;
			if (vpoItemCsList.size() == 0 && vpoItemColors.size() > 0 && vpoItemSizes.size() > 0) {
				// create a VpoItemCs for each color and size pair
				for (DynamicEntity vpoItemColor : vpoItemColors) {
					for (DynamicEntity vpoItemSize : vpoItemSizes) {
						// Each row takes the VPO's entity version rather than a fixed one.
						DynamicEntity vpoItemCs = new DynamicEntityImp("VpoItemCs", vpo.getEntityVersion());
						// the line's spec itself, as the colour holds only its id
						vpoItemCs.put("specId", vpoItem.get("specId"));
						vpoItemCs.put("specColorId", vpoItemColor.get("specColorId"));
						vpoItemCs.put("specSizeId", vpoItemSize.get("specSizeId"));
						// The row refers to both its size and color line entities, besides copying
						// their spec ids.
						vpoItemCs.put("vpoItemSizeId", vpoItemSize);
						vpoItemCs.put("vpoItemColorId", vpoItemColor);
						// Marked as new so the rows are treated as records to create.
						vpoItemCs.setNewEnity();
						vpoItemCsList.add(vpoItemCs);
					}
				}
				// The list is put back on the item, which is needed when it was created above
				// because the item had none.
				vpoItem.put("vpoItemCs", vpoItemCsList);
			}
		}
	}
}
