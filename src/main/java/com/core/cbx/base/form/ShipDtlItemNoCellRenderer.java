/*
 * Base renderer for item-number cells in shipment detail grids. It renders the cell as usual,
 * then, when the grid carries a "composer" attribute, listens for selections on the cell's first
 * component. On a selection it passes the form's entity, the row entity and a subclass-filled
 * attribute map to OrderCalculationHelper.removeOriginalColorSize.
 */
package com.core.cbx.base.form;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

/**
 * Cell renderer All the other _OrderDtl_ModuleName ShipDtls entities' itemNo
 * cell render class
 * 
 */
public abstract class ShipDtlItemNoCellRenderer extends DefaultCellRenderer {
    /**
     * Shared by every listener this renderer creates; setAttributeMap fills it again before each
     * helper call.
     */
    protected Map<String, String> attributeMap = new HashMap<String, String>();

    @Override
    public void render(Cell cell, BaseColumn col, final Object data) {
        super.render(cell, col, data);
        BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
        final BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
        // Without a composer on the grid, the cell is rendered with no listener.
        if (composer != null) {
            // Read once at render time, so the listener works on the entity the composer held when
            // the cell was drawn.
            final DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
            Component itemNo = cell.getFirstChild();
            if (itemNo != null) {
                // itemNo trigger logic
                itemNo.addEventListener(Events.ON_SELECT, new EventListener<Event>() {
                    @Override
                    public void onEvent(Event event) throws Exception {
                        setAttributeMap(attributeMap);
                        // Update the original size, color for shipment
                        // orderItem fields removeOriginalColorSize
                        DynamicEntity rowEntity = (DynamicEntity) data;
                        OrderCalculationHelper.removeOriginalColorSize(datasource, rowEntity, attributeMap);
                    }

                });
            }
        }
    }

    /**
     * Abstract method setAttributeMap
     * 
     * @param attributeMap
     */
    abstract protected void setAttributeMap(Map<String, String> attributeMap);
}
