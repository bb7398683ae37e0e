/*
 * Form controller for the letter of credit screen; each override only delegates to the base form
 * composer and adds no behaviour.
 */
package com.core.cbx.letterofcredit.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class LetterOfCreditComposer extends BaseFormComposer{
	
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
