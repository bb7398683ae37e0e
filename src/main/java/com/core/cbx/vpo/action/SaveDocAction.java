package com.core.cbx.vpo.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.ui.popup.PopupVpoShipDtlColorSizeComposer;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a vendor PO as the customer PO is saved: ship detail colour/size rows, item charges,
 * document charges, then the header totals (items, shipments, quantity, amount) and the line
 * totals; a new VPO starts as draft.
 */
public class SaveDocAction extends BusinessSaveDocAction {

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		VpoCalculationHelper.calculate(actionContext.getDoc());
		super.process(actionContext);
	}

	@Override
	protected void preprocess(SaveDoc actionContext) throws ActionException {
		super.preprocess(actionContext);
		VpoCalculationHelper.updateShipments(actionContext.getDoc());
	}

	@Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}

	/**
	 * A new map of the VPO ship detail colour/size popup's attribute names.
	 */
	public static Map<String, String> setAttributeMap() {
		Map<String, String> attributeMap = new HashMap<String, String>();
		PopupVpoShipDtlColorSizeComposer.initAttributeMap(attributeMap);
		return attributeMap;
	}
}
