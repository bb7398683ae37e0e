/*
 * Adds a level row to the target form grid, sets its typeLevel from the document's levels list and
 * saves the grid through its composer's binder. Without a grid it shows a message box instead and
 * adds nothing.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.Collection;
import java.util.Map;

import org.zkoss.zul.Messagebox;

public class HclTypeAddItemAction implements UIAction {
	private final CNTLogger log = LogFactory.getLogger(HclTypeAddItemAction.class);

	public Object execute(Map<String, Object> actContext) {
		CbxFormGrid grid = (CbxFormGrid) actContext.get("$target");
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity parentEntity = (DynamicEntity) composer.getDatasource();
		if (grid != null) {
			DynamicEntity newItem = grid.addItem();
			Collection<DynamicEntity> hclTypeLevelList = BusinessUtil.getList(parentEntity, "levels");
			// typeLevel is the value getMaxSeqNo returns for the typeLevel fields of the
			// document's levels, read after addItem has created the row.
			newItem.putValue("typeLevel", BusinessUtil.getMaxSeqNo(hclTypeLevelList, "typeLevel"));

			// The binder used is the one of the composer stored on the grid, not the action's own
			// composer; without it the row is not saved.
			BaseFormComposer c = (BaseFormComposer) grid.getAttribute("composer");
			if (c != null) {
				c.getBinder().saveComponent(grid);
			}
		} else {
			Messagebox.show("Can not get grid!");
		}
		return null;
	}
}
