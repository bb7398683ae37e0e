/*
 * Handles the OK button of the shipment advice factory address popup. It runs the inherited data
 * inheritance from the selected rows into the main form's datasource under the id
 * "shipmentAdviceAddFactoryAddress". The form is then rebound and the popup closed, and
 * inheritance failures are wrapped as UI error "000004".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupShipAdviceAddFactoryAddressOkAction extends AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory.getLogger(PopupShipAdviceAddFactoryAddressOkAction.class);
	
	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// The popup stays open and the form is left unchanged when the inherited selection check
		// fails.
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}
		// The destination form is the one held in the main panel's "$c" attribute.
		BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent()
				.getMainPanel().getAttribute("$c");

		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
		try {
			// The inherited helper reads the selection and the inheritance id from this class's
			// getters below.
			inheritanceToDestination(actContext, datasource);
			logger.debug("Perform data inheritance successfully..");
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		
		composerParent.dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "shipmentAdviceAddFactoryAddress";
	}

	@Override
	String getGridId() {
		// Grid id used to find the selected address rows.
		return "popupAddFactoryAddressViewGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupAddFactoryAddressViewGrid";
	}
}
