/*
 * On OK in the CPO outstanding-item popup, adds the selected items to the popup's datasource
 * through the "cpoSelectOsItem" inheritance. It saves bindings first and stops if nothing is
 * selected or the hierarchy uniqueness check fails. After the inheritance it reassigns lot numbers
 * on "cpoItem", refreshes and rebinds the parent CPO composer and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.cpo.form.CpoComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupCpoSelectOsItemOkAction extends
		AbstractPopupDataInheritanceAction {
	private final CNTLogger logger = LogFactory.getLogger(PopupCpoSelectOsItemOkAction.class);

	@Override
	public Object execute(Map<String, Object> actContencentry) {
		BasePopupComposer composer = (BasePopupComposer) actContencentry.get("$composer");
		// save components before performing the inheritance, then refresh them
		// back afterwards.
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// Returns with the popup still open when no record is selected.
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}
		try {
			// A failed uniqueness check stops before any data changes; an ActionException becomes
			// UIException "000004".
			if (!hierarchyUniqueCheck(actContencentry)) {
				return null;
			}
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		// start to perform inheritance
		try {
			// Writes into the popup composer's own datasource, whose "cpoItem" collection then
			// gets its lot numbers.
			inheritanceToDestination(actContencentry, datasource);
			// set lot no after adding item
			BusinessUtil.setLotNo(datasource.getEntityCollection("cpoItem"), "itemId","lotNo");
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		// The parent composer is cast to CpoComposer and gets refreshDDS with "itemNo" and
		// "cpoItem" before its rebind.
		CpoComposer cpoComposer = (CpoComposer) composer.getParentComposer();
		cpoComposer.refreshDDS("itemNo", "cpoItem");
		cpoComposer.dataBinding();

		// Closing comes last, after the parent form shows the added items.
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "cpoSelectOsItem";
	}

	@Override
	String getGridId() {
		return "popupSelectOsItemViewGridGrid";
	}

  @Override
  protected String getViewGridId() {
    return "popupSelectOsItemViewGrid";
  }
}
