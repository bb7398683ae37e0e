/*
 * Wires two dropdowns on the custom field definition form after the parent composes it. Choosing
 * an applied-to entity stores its displayed text on the data source. Choosing a module adds
 * definition items for that module's main entity and reloads the item grid. Each listener first
 * saves the bound UI values into the data source so that it reads the current selection.
 */
package com.core.cbx.custfielddef.form;

import com.core.cbx.action.CustomFieldActionHelper;
import com.core.cbx.custfielddef.action.NewDocAction;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;

/**
 * Composer for the CustFieldDef form
 */
public class CustFieldDefComposer extends BaseFormComposer {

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

		Component applyToEntityDD = comp.getFellowIfAny("applyToEntity");
		// The listener is added only when a component with this id exists and is a CbxCombobox;
		// otherwise the form works without it.
		if (null != applyToEntityDD && applyToEntityDD instanceof CbxCombobox) {
			final CbxCombobox comb = (CbxCombobox) applyToEntityDD;
			comb.addEventListener(Events.ON_SELECT, new EventListener<Event>() {

				@Override
				public void onEvent(Event event) throws Exception {

					binder.saveAll();
					String displayApplyToEntity = comb.getValue();
					// Stores the combobox's displayed text under displayApplyToEntity, not the
					// underlying selected value.
					datasource.put("displayApplyToEntity", displayApplyToEntity);
				}
			});
		}

		Component applyToModuleDD = comp.getFellowIfAny("module");
		if (null != applyToModuleDD && applyToModuleDD instanceof CbxCombobox) {
			final CbxCombobox comb = (CbxCombobox) applyToModuleDD;
			comb.addEventListener(Events.ON_SELECT, new EventListener<Event>() {

				@Override
				public void onEvent(Event event) throws Exception {

					binder.saveAll();
					DynamicEntity doc = (DynamicEntity) datasource;
					String entityName = EntityDefManager.getMainEntityNameInModule(doc.getString("module"));
					// A new NewDocAction supplies the item names, field mapper and defaults that
					// the helper uses to add items for the module's main entity.
					CustomFieldActionHelper.addNewCustFieldDefItems((DynamicEntity) datasource, entityName, new NewDocAction());
					CbxFormGrid fg = (CbxFormGrid) comp.getFellowIfAny("custFieldDefItem");
					// Reloads the grid from the data source so the added items appear.
					binder.loadComponent(fg);

				}
			});
		}
	}
}
