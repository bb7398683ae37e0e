/*
 * Handles OK on the vendor charges template popup. With a record selected, it runs the
 * "vqSelectVendorChargesTemp" inheritance into the datasource of the composer stored as "$c" on
 * the popup's parent component. That form and the cost breakdown popup named by the
 * "popupCostBreakdownComposer" argument are then rebound, and this popup closes. An
 * ActionException from the inheritance is rethrown as a UIException with code "000004".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopSelVendorChargesTempOkAction
		extends AbstractPopupDataInheritanceAction {

	private final CNTLogger logger = LogFactory
			.getLogger(PopSelVendorChargesTempOkAction.class);

	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// When the check fails, execute returns at once and the popup is not closed.
		if(!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}

		// The target form is looked up on the popup's parent component, not on the main panel.
		BaseFormComposer composerParent = (BaseFormComposer) popupWin.getParent()
				.getAttribute("$c");
		DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();

		try {
			this.inheritanceToDestination(actContext, datasource);
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		logger.debug("Perform data inheritance successfully..");
		// The cost breakdown popup is rebound as well; its composer must be supplied as this
		// popup's "popupCostBreakdownComposer" argument.
		composerParent.dataBinding();
		((BasePopupComposer) composer.getArg("popupCostBreakdownComposer"))
				.dataBinding();
		popupWin.onClose();
		return null;
	}

	@Override
	String getInheritanceId() {
		return "vqSelectVendorChargesTemp";
	}

	@Override
	String getGridId() {
		return "popupVendorChargesTemplateGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupVendorChargesTemplateGrid";
	}

}
