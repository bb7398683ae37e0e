/*
 * Fills the qcItemCheckList grid in the current view with the checklist of the record passed as
 * doc. It also tags that grid with the record as its parent entity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Map;

import org.zkoss.zul.ListModelList;

/**
 * QC Checklist Manage 
 */

public class QcChecklistButtonAction implements UIAction {

	public Object execute(Map<String, Object> actContext) {
		GenericComposer formComposer = (GenericComposer) actContext.get("$composer");
		DynamicEntity recordEntity = (DynamicEntity) actContext.get("doc");
		try {
			BaseGrid grid = (BaseGrid) formComposer.getView().getFellowIfAny("qcItemCheckList");
			// When the view has no such grid, nothing happens.
			if(grid!=null){
				grid.setAttribute("parentEntity", recordEntity);
				ListModelList model = (ListModelList) grid.getModel();
				// Replace the grid rows with the record's item checklist
				model.clear();
				model.addAll(BusinessUtil.getList(recordEntity,"qcItemCheckList"));
			}
			
		} catch (Exception e) {
			// Any failure, including a model that is not a ListModelList, becomes UI exception
			// 000004.
			throw new UIException("000004", e);
		}
		return null;
	}

}
