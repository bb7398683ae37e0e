/*
 * Builds a Customer PO from an Item through two data-inheritance mappings and then fills in each
 * PO line's colour/size grid. setInheritanceIdList names the mappings, isFormReloadRequired turns
 * form reload off, and afterInheritance passes the new PO to initCpoItemCS. That method pairs each
 * colour row of a line with each size row and adds one CpoItemCs per pair.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;

import java.util.Collection;
import java.util.List;

/**
 * Inheritance class between Item and Customer PO
 */
public class ItemNewCustPoAction extends AbstractMultiDataInheritanceAction {

	@Override
	protected void setInheritanceIdList() {
        // Adds to the list held by the parent class rather than making a new one; the two mapping
        // ids go in this order.
        List<String> inheritanceIdList = super.inheritanceIdList;
		inheritanceIdList.add("itemNewCustPo");
		inheritanceIdList.add("itemNewCustPoCust");
	}

	@Override
	protected boolean isFormReloadRequired() {
		return false;
	}

    /**
     * Only the target PO is used; the source item is not read here.
     */
    @Override
	protected void afterInheritance(DynamicEntity item, DynamicEntity cpo) {
    	initCpoItemCS(cpo);
	}

    
    /**
     * Static, so it can run on any Customer PO without an action instance; a null PO returns at
     * once with nothing changed.
     */
    public static void initCpoItemCS(DynamicEntity cpo) {
    	if (cpo == null) {
    		return;
    	}
		Collection<DynamicEntity> cpoItemList = BusinessUtil
				.getList(cpo, "cpoItem");
		for (DynamicEntity cpoItem : cpoItemList) {
			Collection<DynamicEntity> cpoItemColorList = BusinessUtil.getList(cpoItem, "cpoItemColor");
			Collection<DynamicEntity> cpoItemSizeList = BusinessUtil.getList(cpoItem, "cpoItemSize");
			Collection<DynamicEntity> cpoItemCsList = BusinessUtil.getList(cpoItem, "cpoItemCs");
			
			// A line with colours but no sizes, or sizes but no colours, is skipped, and its
			// existing CS rows stay as they were.
			if (cpoItemColorList != null && cpoItemColorList.size() != 0 && cpoItemSizeList != null && cpoItemSizeList.size() != 0) {
				//for each color/size pair
				for (DynamicEntity cpoItemColor : cpoItemColorList) {
					// Cross product: a line with 2 colours and 3 sizes gets 2 × 3 = 6 new
					// CpoItemCs rows, added after any rows the list already held.
					for (DynamicEntity cpoItemSize : cpoItemSizeList) {
						// Each row takes the PO's entity version and is flagged new through
						// setNewEnity; the colour and size rows are stored by reference, while the
						// spec ids pass through getSaftIDValue.
						DynamicEntity cpoItemCs = new DynamicEntityImp("CpoItemCs", cpo.getEntityVersion());
						cpoItemCs.setNewEnity();
						cpoItemCs.putValue("specId", BusinessUtil.getSaftIDValue(cpoItem.get("specId")));
						cpoItemCs.putValue("cpoItemColorId", cpoItemColor);
						cpoItemCs.putValue("cpoItemSizeId", cpoItemSize);
						cpoItemCs.putValue("specColorId", BusinessUtil.getSaftIDValue(cpoItemColor.get("specColorId")));
						cpoItemCs.putValue("specSizeId", BusinessUtil.getSaftIDValue(cpoItemSize.get("specSizeId")));
						cpoItemCsList.add(cpoItemCs);
					}
				}
				// Puts the extended list back on the line, as the PO's line list is put back after
				// the loop.
				cpoItem.put("cpoItemCs", cpoItemCsList);
			}
		}
		cpo.put("cpoItem", cpoItemList);
    }

}
