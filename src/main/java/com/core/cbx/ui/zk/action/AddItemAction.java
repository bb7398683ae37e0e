package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

/**
 * Adds a blank row to the form grid that is the target, and writes the grid back into the
 * document; subclasses add their own postprocess.
 */
public class AddItemAction extends AbstractUIAction {

	@Override
	protected void process(Map<String, Object> actionContext) {
		Object target = actionContext.get("$target");
		if (!(target instanceof CbxFormGrid)) {
			MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.canNotGetGrid"));
			return;
		}
		CbxFormGrid grid = (CbxFormGrid) target;
		grid.addItem();
		GenericComposer composer = (GenericComposer) grid.getAttribute("composer");
		if (composer != null && composer.getBinder() != null) {
			composer.getBinder().saveComponent(grid);
		}
	}
}
