/*
 * Builds a Vendor PO from an Item through two data-inheritance mappings without a form reload,
 * then expands each PO line's colours and sizes into VpoItemCs rows. afterInheritance hands the
 * new PO to initVpoItemCS, which can also be called on its own.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;

import java.util.Collection;
import java.util.List;

/**
 * Inheritance class between Item and Vendor PO
 */
public class ItemNewVendorPoAction extends AbstractMultiDataInheritanceAction {

	@Override
	protected void setInheritanceIdList() {
        // Fills the inherited list in place with the main mapping id first and the customer one
        // second.
        List<String> inheritanceIdList = this.inheritanceIdList;
		inheritanceIdList.add("itemNewVpo");
		inheritanceIdList.add("itemNewVpoCust");
	}

	@Override
	protected boolean isFormReloadRequired() {
		return false;
	}

    @Override
	protected void afterInheritance(DynamicEntity item, DynamicEntity vpo) {
    	// The source item is not read; only the target PO is expanded.
    	initVpoItemCS(vpo);
	}

    /**
     * A null PO returns at once; otherwise each line is handled independently.
     */
    public static void initVpoItemCS(DynamicEntity vpo) {
    	if (vpo == null) {
    		return;
    	}
		Collection<DynamicEntity> vpoItemList = BusinessUtil
				.getList(vpo, "vpoItem");
		for (DynamicEntity vpoItem : vpoItemList) {
			Collection<DynamicEntity> vpoItemColorList = BusinessUtil.getList(vpoItem, "vpoItemColor");
			Collection<DynamicEntity> vpoItemSizeList = BusinessUtil.getList(vpoItem, "vpoItemSize");
			Collection<DynamicEntity> vpoItemCsList = BusinessUtil.getList(vpoItem, "vpoItemCs");
			
			// Both the colour and the size list must be non-null and non-empty, or the line keeps
			// its current CS rows untouched.
			if (vpoItemColorList != null && vpoItemColorList.size() != 0 && vpoItemSizeList != null && vpoItemSizeList.size() != 0) {
				//for each color/size pair
				for (DynamicEntity vpoItemColor : vpoItemColorList)
					for (DynamicEntity vpoItemSize : vpoItemSizeList) {
						// One row per colour/size pair; 3 colours and 2 sizes give 6 new rows,
						// added after any already in the list. Colour and size rows go in by
						// reference, spec ids through getSaftIDValue.
						DynamicEntity vpoItemCs = new DynamicEntityImp("VpoItemCs", vpo.getEntityVersion());
						vpoItemCs.setNewEnity();
						vpoItemCs.putValue("specId", BusinessUtil.getSaftIDValue(vpoItem.get("specId")));
						vpoItemCs.putValue("vpoItemColorId", vpoItemColor);
						vpoItemCs.putValue("vpoItemSizeId", vpoItemSize);
						vpoItemCs.putValue("specColorId", BusinessUtil.getSaftIDValue(vpoItemColor.get("specColorId")));
						vpoItemCs.putValue("specSizeId", BusinessUtil.getSaftIDValue(vpoItemSize.get("specSizeId")));
						vpoItemCsList.add(vpoItemCs);
					}
				// The outer loop has no braces, so its body is only the inner loop, and this put
				// runs once per line after every pair is added.
				vpoItem.put("vpoItemCs", vpoItemCsList);
			}
		}
		vpo.put("vpoItem", vpoItemList);
    }

}
