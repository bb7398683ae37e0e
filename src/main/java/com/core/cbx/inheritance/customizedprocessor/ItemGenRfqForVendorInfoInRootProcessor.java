/*
 * Runs the parent's RFQ vendor build, but matches brief vendor statuses with the codes
 * "CONSIDERED" and "CONFIRMED" instead of the parent defaults "CSD" and "CFM".
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * extends ItemGenRfqForVendorInfoProcessor,rewrites constant value 
 *
 */

public class ItemGenRfqForVendorInfoInRootProcessor extends ItemGenRfqForVendorInfoProcessor {
	public static final String BRIEF_VENDOR_STATUS_CONSIDERED="CONSIDERED";
	public static final String BRIEF_VENDOR_STATUS_CONFIRMED="CONFIRMED";
	
	/**
	 * The codes are set on every call, before the parent's update runs, so its status filter
	 * always uses these values.
	 */
	public void processUpdate(DynamicEntity rfqEo) throws Exception {
		setCodeConsidered(BRIEF_VENDOR_STATUS_CONSIDERED);
		setCodeConfirmed(BRIEF_VENDOR_STATUS_CONFIRMED);
		super.processUpdate(rfqEo);
	}

}
