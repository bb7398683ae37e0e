/*
 * Base cell renderer for the order-item lot number column. Read-only grids get a label; otherwise
 * the cell gets an editable textbox. In the lot-number column, a change to that textbox reloads
 * the item-shipment and charge grids. Subclasses supply through initializeAttributeMap, keyed by
 * the constants below, the grid attribute holding the form component, the fellow ids of the two
 * grids and the lot-number column id.
 */
package com.core.cbx.base.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

public abstract class OrderItemLotNoCellRenderer extends DefaultCellRenderer {

	public static final String ORDER_FORM_KEY = "orderFormKey";
	public static final String ORDER_ITEM_SHIPMENT_GRID_ID = "orderItemShipmentGridId";
	public static final String ORDER_CHARGE_GRID_ID = "orderChargeGridId";
	public static final String ORDER_ITEM_LOT_NO = "orderItemLotNo";
	
	@Override
	public void render(final Cell cell, final BaseColumn col, final Object data) {
        BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
        final boolean readonly = grid.isReadonly() || col.isReadonly();
        // read only
        if (readonly) {
            renderLabel(cell, col, data, "com.core.cbx.ui.zk.cul.renderer.CbxLabelDefaultRenderer");
            return;
        }

        String width = col.getCellWidth();
        Object value = getFieldValue(col, data);

        Textbox tb = new Textbox();
        tb.setDisabled(readonly);
        tb.setWidth(width);

        // Null becomes an empty string, and only non-blank values go through getStatusName, so ""
        // or spaces are shown as they are.
        String val = (value == null) ? "" : ObjectUtils.toString(value);
        if (StringUtils.isNotBlank(val)) {
            val = getStatusName(col.getId(), val, data, grid);
        }
        tb.setValue(val);

        if (!readonly) {
            registerSaveEvent(tb, col, data);
        }

        cell.appendChild(tb);

        // orderItemLotNo trigger logic
        final Component comp = (Component) cell.getFirstChild();
        final BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
        final Map<String, String> orderKeysMap = initializeAttributeMap();
        // The map value for ORDER_FORM_KEY names the grid attribute that holds the form. Without
        // it, no change listener is added and the cell keeps a plain textbox.
        final Component baseFormComponent = (Component) grid.getAttribute(orderKeysMap.get(ORDER_FORM_KEY));
		if(baseFormComponent == null){
			return;
		}
        final String id = col.getId();
        // For example, if the subclass maps ORDER_ITEM_LOT_NO to "lotNo", only the column with id
        // "lotNo" gets this listener.
        if (StringUtils.equals(id, orderKeysMap.get(ORDER_ITEM_LOT_NO)) && comp instanceof Textbox) {
            ((Textbox) comp).addEventListener(Events.ON_CHANGE, new EventListener<InputEvent>() {
                public void onEvent(InputEvent evt) throws Exception {
                    Component shipmentItemGrid = baseFormComponent.getFellowIfAny(orderKeysMap.get(ORDER_ITEM_SHIPMENT_GRID_ID));
                    Component chargeGrid = baseFormComponent.getFellowIfAny(orderKeysMap.get(ORDER_CHARGE_GRID_ID));
                    // Either grid may be absent from the form; each one found is reloaded so its
                    // bindings reread the data.
                    if (shipmentItemGrid != null){
                    	composer.getBinder().loadComponent(shipmentItemGrid);
                    }
                    if (chargeGrid != null){
                    	composer.getBinder().loadComponent(chargeGrid);
                    }
                }
            });
        }
	}

	protected abstract Map<String, String> initializeAttributeMap();
}
