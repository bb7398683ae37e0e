/*
 * Sets up the order form by running the inherited compose step, then a read-only hook, then delete
 * listeners on the item, shipment and shipment-detail grids. Deleting item or shipment rows
 * triggers related-row handling before the delete. After the delete it refreshes a dropdown store
 * and rebinds the form. The shipment-detail grid stores this composer under "$composer", so any
 * code that reads that grid attribute can reach it.
 */
package com.core.cbx.cpo.form;

import com.core.cbx.base.form.OrderFormComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.event.GridRowDelEvent;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;

public class CpoComposer extends OrderFormComposer {

	public static final String CPO_SHIP_DTL_GRID_ID = "cpoShipDtl";
	public static final String CPO_SHIPMENT_GRID_ID = "cpoShip";
	public static final String CPO_ITEM_GRID_ID = "cpoItem";
	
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

	/**
	 * The inherited compose step runs first, because the two calls after it look up fellows of the
	 * composed root component.
	 */
	@Override
	public void doAfterCompose(Component component) throws Exception {
		super.doAfterCompose(component);
		setCompReadonly(component, (DynamicEntity) datasource);
		registerEventListener(component);
	}

	/**
	 * Builds a new one-entry list on each call, linking the cpoSelectCust selection field to the
	 * custId field.
	 */
	@Override
	public List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos() {
		List<SelectionFieldInheritanceInfo> infos = new ArrayList<SelectionFieldInheritanceInfo>();
		SelectionFieldInheritanceInfo vendorSelectionBox = new SelectionFieldInheritanceInfo("cpoSelectCust", "custId");
		infos.add(vendorSelectionBox);
		return infos;
	}

	/**
	 * Static, so the root component and entity are passed in explicitly; datasource must be
	 * non-null because get is called on it directly.
	 */
	public static void setCompReadonly(Component comp, DynamicEntity datasource) {
		Component mh = comp.getFellowIfAny("merchandiseHierarchy");
		DynamicEntity merchandiseHierarchy = (DynamicEntity) datasource.get("merchandiseHierarchy");
	}
	
	/**
	 * Each of the three grids must be a fellow of the component: getFellowIfAny returns null when
	 * none matches, and the cast-then-addEventListener calls would then throw.
	 */
	private void registerEventListener(Component component) {
		BaseGrid itemsGrid = (BaseGrid) component.getFellowIfAny(CPO_ITEM_GRID_ID);
		itemsGrid.addEventListener("onBeforeDelRow", new CpoDelItemListener());
		// After rows are deleted, rebuilds the itemNo dropdown store for the item grid and
		// rebinds, so lists that offer item numbers drop the removed rows; the composer comes from
		// the grid's "composer" attribute.
		itemsGrid.addEventListener("onAfterDelRow", new EventListener<GridRowDelEvent>(){
			@Override
			public void onEvent(GridRowDelEvent evt) throws Exception {
				BaseGrid grid = (BaseGrid)evt.getGrid();
				BaseFormComposer composer = (BaseFormComposer)grid.getAttribute("composer");
				composer.refreshDDS("itemNo", CPO_ITEM_GRID_ID);
				composer.dataBinding();
			}
		});
		// Keeps the root component on the item grid under "cpo" for code that reads that
		// attribute.
		itemsGrid.setAttribute("cpo", component);
		
		BaseGrid shipGrid = (BaseGrid) component.getFellowIfAny(CPO_SHIPMENT_GRID_ID);
		shipGrid.addEventListener("onBeforeDelRow", new CpoDelShipListener());
		// Same after-delete handling as the item grid, but it refreshes the shipmentNo dropdown
		// store for the shipment grid.
		shipGrid.addEventListener("onAfterDelRow", new EventListener<GridRowDelEvent>(){
			@Override
			public void onEvent(GridRowDelEvent evt) throws Exception {
				BaseGrid grid = (BaseGrid)evt.getGrid();
				BaseFormComposer composer = (BaseFormComposer)grid.getAttribute("composer");
				composer.refreshDDS("shipmentNo", CPO_SHIPMENT_GRID_ID);
				composer.dataBinding();
			}
		});
		
		BaseGrid shipDtlGrid = (BaseGrid)component.getFellowIfAny(CPO_SHIP_DTL_GRID_ID);
		shipDtlGrid.addEventListener("onBeforeDelRow", new CpoShipDtlDelItemListener());
		// CpoShipDtlQtyRowRenderer reads this "$composer" attribute from the grid to reach the
		// binder.
		shipDtlGrid.setAttribute("$composer", this);
	}
	
}
