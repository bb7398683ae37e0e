package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * OK action for the project-item popup. It inherits the selected rows under
 * "catalogSelectProjectItem", then rebinds the parent form and closes. There is no lot-number
 * step.
 */
public class PopupProjectItemSelectOkAction extends AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory
			.getLogger(PopupProjectItemSelectOkAction.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext
				.get("$composer");
		// Flushes the bound fields before the inheritance reads the datasource.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		// Check neu khong co ban ghi no select se bao loi va khong cho thuc
		// hien tiep
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		/**
		 * BEGIN : inheritance data
		 */
		// check khong cho them chat lieu da ton tai 
		try {
			// A false result returns without inheriting, and the popup stays open.
			if(!this.hierarchyUniqueCheck(actContext))
				return null;
		} catch (ActionException e1) {
			throw new UIException("000004", e1);
		}
		try {
			
			this.inheritanceToDestination(actContext, datasource);

			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		
		// Databinding to update data for controls
		composer.getParentComposer().dataBinding();
		// close popup
		popupWin.onClose(); 

		return null;
	}

	@Override
	String getInheritanceId() {
		// The grid ids match PopupOsSelectProjectItemOkAction; only this inheritance id differs.
		return "catalogSelectProjectItem";
	}

	@Override
	String getGridId() {
		return "popupSelectProjectItemViewGridGrid";
	}
	@Override
	protected String getViewGridId() {
		return "popupSelectProjectItemViewGrid";
	}
}
