/*
 * Copies the vendor chosen in a popup grid into the popup's datasource entity through data
 * inheritance, then rebinds the parent composer and closes the popup. If no record is selected it
 * returns at once and the popup stays open. Inheritance failures are rethrown as UIException
 * "000004".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupAddVendorAction extends AbstractPopupDataInheritanceAction {


	private final static CNTLogger logger = LogFactory.getLogger(PopupAddVendorAction.class);

	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");

		//save ui binder firstly
		composer.getBinder().saveAll();

		// The destination is the popup's own datasource entity, read after saveAll has run.
		DynamicEntity vpo = (DynamicEntity)composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin)composer.getView();

		//check selected record
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		try {
			//inherence business logic
			inheritanceToDestination(actContext, vpo);
			logger.debug("Perform data inheritance successfully..");

		} catch (ActionException e) {
			throw new UIException("000004",e);
		}

		
		// The parent is used as a plain GenericComposer; only dataBinding is needed here, with no
		// list refresh.
		GenericComposer parentComposer = composer.getParentComposer();
		parentComposer.dataBinding();
		
		popupWin.onClose();
		
		return null;
	}

	/**
	 * Inheritance rule and grid ids for the vendor-selection popup.
	 */
	@Override
	String getInheritanceId() {
		return "briefSelectVendor";
	}
	
	@Override
	String getGridId() {
		return "popupVendorViewGridGrid";
	}
	
	@Override
	protected String getViewGridId() {
		return "popupVendorViewGrid";
	}
}
