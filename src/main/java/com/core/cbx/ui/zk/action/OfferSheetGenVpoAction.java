/*
 * Runs the AbstractDataInheritanceAction flow with the offerSheetGenVpo inheritance configuration.
 */
package com.core.cbx.ui.zk.action;

/**
 * Offersheet, 生成VPO
 * 
 */
public class OfferSheetGenVpoAction extends AbstractDataInheritanceAction {

	public String getInheritanceId() {
		return "offerSheetGenVpo";
	}

}
