/*
 * Deletes items from the grid passed as $target, or shows a message when none was passed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

public class DelItemAction implements UIAction {
	
	@Override
	public Object execute(Map<String, Object> actContext) {  
		Object grid = actContext.get("$target");
		// The attribute is set before delItem runs, so it is already present during the delete.
		if (grid != null) {
			((BaseGrid)grid).setAttribute("isAllowShowPopup", true);
			((BaseGrid) grid).delItem(actContext);
		} else {
			MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.canNotGetGrid"));
		}
		return null;
	}

}
