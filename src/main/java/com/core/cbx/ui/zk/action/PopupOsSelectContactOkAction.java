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

/**
 * Handles OK on the contact popup. It copies the selected rows into the datasource of the form
 * open in the main panel, then rebinds that form and closes the popup.
 */
public class PopupOsSelectContactOkAction extends AbstractPopupDataInheritanceAction{

	private final CNTLogger logger = LogFactory
			.getLogger(PopupCpoAddContactOkAction.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		
		// No binder save happens here. Only the parent form's datasource is written, and it is
		// read through the main panel's "$c" attribute.
		GenericComposer composer = (GenericComposer) actContext
				.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer
				.getView();

		// Check neu khong co ban ghi no select se bao loi va khong cho thuc
		// hien tiep
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		// Lay ra parent Composer, set dataBinding
		BaseFormComposer composerParent = (BaseFormComposer) MainWin
				.getCurrent().getMainPanel().getAttribute("$c");

		// Lay datasource voi composerParent
		DynamicEntity datasource = (DynamicEntity) composerParent
				.getDatasource();

		/**
		 * BEGIN : inheritance data
		 */
		try {
			// Inheritance targets the parent form's entity, not the popup's own datasource.
			this.inheritanceToDestination(actContext, datasource);

			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			// On failure the form is not rebound and the popup stays open.
			throw new UIException("000004", e);
		}

		// Databinding to update data for controls
		composerParent.dataBinding();

		// close popup
		popupWin.onClose();

		return null;
	}
	
	@Override
	String getInheritanceId() {
		return "osSelectContact";
	}

	@Override
	String getGridId() {
		return "popupCpoAddContactViewGridGrid";
	}
	@Override
	protected String getViewGridId() {
		logger.debug(
				"This useless class will be deleted. Need to check.");
		return "popupCpoAddContactViewGrid";
	}
	
	
}
