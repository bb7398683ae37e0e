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
 * OK action for the VQ lookup on project. It inherits under "projectSelectVqItem" with no
 * colour/size or lot-number step, then rebinds and closes.
 */
public class PopupProjectSelectQuotationItemOkAction extends
		AbstractPopupDataInheritanceAction {

	private static final CNTLogger logger = LogFactory
			.getLogger(PopupOsSelectItemOkAction.class);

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

		// check khong cho them chat lieu da ton tai
		try {
			// A false result returns early, and the popup stays open.
			if (!this.hierarchyUniqueCheck(actContext))
				return null;
		} catch (ActionException e1) {
			throw new UIException("000004", e1);
		}
		/**
		 * BEGIN : inheritance data
		 */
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
		return "projectSelectVqItem";
	}

	@Override
	String getGridId() {
		// The grid ids match PopupOsSelectVqItemOkAction; the inheritance id selects the mapping.
		return "lookupVqsGrid";
	}

	@Override
	protected String getViewGridId() {
		return "lookupVqs";
	}
}
