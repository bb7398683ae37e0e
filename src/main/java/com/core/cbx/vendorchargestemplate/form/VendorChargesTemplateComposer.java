/*
 * Form composer for the vendor charges template; its overrides only delegate to the base composer,
 * and it holds string constants shared with the row renderer.
 */
package com.core.cbx.vendorchargestemplate.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class VendorChargesTemplateComposer extends BaseFormComposer{
	
	public static final String KEY_OF_FIXED_AMOUNT = "FIXED";
    /**
     * VendorChargesRowRenderer passes this value to translateMessage as a label key and compares
     * the result with a row's basis.
     */
    public static final String KEY_OF_PERCENT_OF_UNITCOST = "%_UNITCOST";
    public static final String LABEL_KEY_FIXED_AMOUNT = "lbl.vendorChargesTemplate.basis.value.fixedAmount";
    public static final String LABEL_KEY_PERCENT_OF_UNITCOST = "lbl.vendorChargesTemplate.basis.value.percentOfUnitcost";
	
	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}

	@Override
	public void initDataSource() {
		super.initDataSource();
	}
    
    
	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}
	
}
