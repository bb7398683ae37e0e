/*
 * Form composer for data list types that, after composition, watches the applyToEntity radio group
 * and rebuilds the item grid whenever a choice is checked; the other overrides only delegate.
 */
package com.core.cbx.datalisttype.form;

import com.core.cbx.action.CustomFieldActionHelper;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.datalisttype.action.NewDocAction;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Radiogroup;

public class DataListTypeComposer extends BaseFormComposer {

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
		
		// Same order as the load action's list, so radio index 1 maps to Codelist on both sides.
		final String [] entityNames = new String[] {"AprvTempl", "Codelist", "Hcl", "Lookup"};
		final Component applyToEntityDD = comp.getFellowIfAny("applyToEntity");
		
		// Without a radio group named applyToEntity no listener is added.
		if(null==applyToEntityDD || !(applyToEntityDD instanceof Radiogroup)){
			return;
		}
		
		final Radiogroup radiogroup=(Radiogroup)applyToEntityDD;
		// Rebuild the item grid for the newly chosen target entity
		radiogroup.addEventListener("onCheck", new EventListener<Event>() {
			@Override
			public void onEvent(Event event) throws Exception {
				int key = radiogroup.getSelectedIndex();
				// Adds custom-field item definitions for the chosen entity to the form's data
				// source, then reloads the grid so the binder shows them.
				CustomFieldActionHelper.addNewCustFieldDefItems((DynamicEntity)datasource, entityNames[key], new NewDocAction());
				CbxFormGrid fg = (CbxFormGrid) comp.getFellow("dataListTypeItems");
				binder.loadComponent(fg);
			}
		});
	}
	
}
