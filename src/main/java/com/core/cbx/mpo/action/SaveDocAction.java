/*
 * Saves an mpo document after recomputing its charges and totals: item charges first, then
 * document charges, then header totals, followed by the processing inherited from
 * BusinessSaveDocAction. New documents default to the draft status. A static helper builds the
 * attribute map used by the colour and size popup.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.popup.PopupMpoItemColorSizeComposer;

import java.util.HashMap;
import java.util.Map;

public class SaveDocAction extends BusinessSaveDocAction {
	
	CNTLogger logger = LogFactory.getLogger(SaveDocAction.class);
	
	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity mpo = actionContext.getDoc();
		
		Map<String, String> params = OrderCalculationHelper.initMpoParameters();
		
		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(mpo,params);
		chargeOnItem.execute();
		
		MpoChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new MpoChargeAndDiscountOnDocUpdateWorkerAction(mpo,params);
		chargeOnDoc.execute(); 
		
		// The header runs last because it sums the keyChargeAmt values that the two charge workers
		// store.
		MpoHeaderUpdateWorkerAction header = new MpoHeaderUpdateWorkerAction(mpo,params);
		header.execute();
		super.process(actionContext);
	}
	
	@Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}
	
	/**
	 * Builds the attribute map for the color & size pop up.
	 */
	public static Map<String, String> setAttributeMap() {
		// A new map is created on each call and is filled by
		// PopupMpoItemColorSizeComposer.initAttributeMap.
		Map<String, String> attributeMap = new HashMap<String, String>();
		
		PopupMpoItemColorSizeComposer.initAttributeMap(attributeMap);
		
		return attributeMap;
	}
	
}
