/*
 * Handles OK on a condition selection popup for a vendor charges template. After checking a row is
 * selected, it inherits the selection into the datasource of the form held by the main panel,
 * using the superclass's inheritanceToDestination with the inheritance and grid ids below, then
 * rebinds that form and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupVendorChargesTemplateSelectRulesOkAction extends AbstractPopupDataInheritanceAction {

	/** The Logger. */
	private final CNTLogger logger = LogFactory.getLogger(PopupVendorChargesTemplateSelectRulesOkAction.class);

	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// check is any record selected
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;
		// The target form comes from the main panel's "$c" attribute and must be a
		// BaseFormComposer.
		BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel()
		                .getAttribute("$c");
		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
		try {
			inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			// On failure this throws UIException "000004" before onClose, so the popup stays open.
			throw new UIException("000004", e);
		}
		composerParent.dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "vendorChargesTempSelectRules";
	}

	@Override
	String getGridId() {
		// The view grid id below with "Grid" appended.
		return "popupSelectConditionGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupSelectConditionGrid";
	}

}
