/*
 * Form composer whose data binding, data source and dropdown setup only call the base composer.
 * After composing, it listens for changes on the vendor selection box so that the vendorCode field
 * is refreshed.
 */
package com.core.cbx.mpo.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;

public class MpoComposer extends BaseFormComposer{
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
	public void doAfterCompose(final Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Reload the vendor code after the vendor is changed
		Component vendorFld = comp.getFellowIfAny("vendor");
		// No listener is added when the form has no vendor field or that field is not a
		// Selectionbox.
		if (vendorFld instanceof Selectionbox) {
			((Selectionbox) vendorFld).addEventListener(Events.ON_CHANGE, new EventListener<Event>() {
				public void onEvent(Event event) throws Exception {
					// All bound values are saved first so the new vendor reaches the bean before
					// vendorCode is reloaded from it.
					binder.saveAll();
					binder.loadComponent(comp.getFellowIfAny("vendorCode"));
				}
			});
		}
	}
}
