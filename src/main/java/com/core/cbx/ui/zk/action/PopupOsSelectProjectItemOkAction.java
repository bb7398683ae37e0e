package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Collection;
import java.util.Map;

/**
 * OK action for choosing project items. It inherits the selected rows, sets lot numbers, rebinds
 * the parent form and closes the popup. No colour/size rows are built here.
 */
public class PopupOsSelectProjectItemOkAction extends
		AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory
			.getLogger(PopupOsSelectProjectItemOkAction.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext
				.get("$composer");
		// Flushes the bound fields so the inheritance sees current values.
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
			// A false result returns without inheriting, and the popup remains open.
			if (!this.hierarchyUniqueCheck(actContext))
				return null;

		} catch (ActionException e1) {
			throw new UIException("000004", e1);
		}

		// inheritance
		try {
			this.inheritanceToDestination(actContext, datasource);
			// update lotNo for osItem
			Collection osItemList = datasource.getEntityCollection("osItem");
			// Placed after inheritance so that newly added items are numbered too.
			BusinessUtil.setLotNo(osItemList, "itemId", "lotNo");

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
		return "osSelectProjectItem";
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
