/*
 * Form composer for domains that keeps the inherited behaviour. After composition it sets the
 * listRootDomainAttributes grid to a page size of 1000, so up to that many attribute rows fit on
 * one page.
 */
package com.core.cbx.domain.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import org.zkoss.zk.ui.Component;

public class DomainComposer extends BaseFormComposer {

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		BaseGrid baseGrid = (BaseGrid) comp.getFellow("listRootDomainAttributes");
		baseGrid.setPageSize(1000);
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	};

	@Override
	public void initDataSource() {
		super.initDataSource();
	}

	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}

}
