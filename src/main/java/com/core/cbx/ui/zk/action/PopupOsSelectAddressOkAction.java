/*
 * Handles the OK button of the OS address selection popup. It copies the selected address rows
 * into the document of the form open in the main panel, using the "osSelectAddress" mapping over
 * the popupCpoAddAddressViewGrid grid. It fetches the target before checking that a record is
 * selected, then inherits, rebinds the main form and closes the popup. No binder save runs first.
 * An inheritance error becomes UIException 000004.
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

public class PopupOsSelectAddressOkAction extends AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory
			.getLogger(PopupCpoAddAddressOkAction.class);

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext
				.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// The destination is the main panel's form composer, found through its "$c" attribute, not
		// the popup's parent composer.
		BaseFormComposer composerParent = (BaseFormComposer) MainWin
				.getCurrent().getMainPanel().getAttribute("$c");
		DynamicEntity datasource = (DynamicEntity) composerParent
				.getDatasource();

		// Without a selected record, the action returns null, nothing is copied, and the popup
		// stays open.
		if (super.checkRecordSelectedWhenClickOK(popupWin) == false) {
			return null;
		}
		try {
			inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		// The main form is rebound before the popup closes, so the inherited address is shown at
		// once.
		composerParent.dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getGridId() {
		return "popupCpoAddAddressViewGridGrid";
	}

	@Override
	String getInheritanceId() {
		return "osSelectAddress";
	}

	@Override
	protected String getViewGridId() {
		return "popupCpoAddAddressViewGrid";
	}
}
