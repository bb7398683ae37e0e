/*
 * Defines short module-name strings as compile-time constants, which are copied into each class
 * that reads them.
 */
package com.core.cbx.action.constants;

public interface ModuleConstants {
	public static final String MODULE_RFQ = "rfq";
	public static final String MODULE_VQ = "vq";
	public static final String MODULE_BRIEF = "brief";
	public static final String MODULE_OFFERSHEET = "offersheet";
	public static final String MODULE_SPEC = "spec";
	public static final String MODULE_CPO = "cpo";
	public static final String MODULE_VPO = "vpo";
	public static final String MODULE_CUSTINV = "custInv";
	public static final String MODULE_ITEM = "item";
	/**
	 * Unlike the others, this value is upper case, "PL", so case-sensitive checks must use it as
	 * written.
	 */
	public static final String MODULE_PL = "PL";
	public static final String MODULE_COST = "cost";

}
