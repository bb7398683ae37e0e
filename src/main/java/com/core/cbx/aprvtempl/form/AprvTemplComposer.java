/*
 * Form composer that keeps the base composer's binding and data setup unchanged, then, once
 * composed, stores itself on the "stages" grid.
 */
package com.core.cbx.aprvtempl.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import org.zkoss.zk.ui.Component;

public class AprvTemplComposer extends BaseFormComposer {
	private static final long serialVersionUID = 1L;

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
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		BaseGrid baseGrid = (BaseGrid) comp.getFellow("stages");
		// Row logic in the "stages" grid can read this attribute to reach the composer and its
		// binder.
		baseGrid.setAttribute("$composer", this);
	}
}
