/*
 * Base renderer for the container number cell on shipping forms. Read-only grids get a label;
 * otherwise the cell gets an editable textbox, and in the "containerNo" column a change reloads a
 * related grid on the form. Subclasses return a map from initializeAttributeMap in which MODULE_ID
 * names the grid attribute holding the form component. RELATED_ENTITY_ID in that map gives the
 * fellow id of the grid to reload.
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

/**
 * Cell renderer for the container number textbox,
 * special handing for rendering container textbox on shipping forms
 *
 */
public abstract class ShipmentContainerContainerNoCellRenderer extends DefaultCellRenderer {
       public static final String SB_SHIP_ITEM_CONTAINER_DROPDOWN = "container";
       public static final String MODULE_ID = "moduleId";
       public static final String RELATED_ENTITY_ID = "relatedEntityId";

       @Override
       public void render(final Cell cell, final BaseColumn col, final Object data) {
           BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
           // containerNo trigger logic
           final Map<String, String> shipKeysMap = initializeAttributeMap();
           final boolean readonly = grid.isReadonly() || col.isReadonly();
           if(readonly){
               renderLabel(cell, col, data, "com.core.cbx.ui.zk.cul.renderer.CbxLabelDefaultRenderer");
               return;
           }
           String width = col.getCellWidth();
           Object value = getFieldValue(col, data);
           Textbox tb = new Textbox();
			tb.setDisabled(readonly);
			tb.setWidth(width);
           // Null shows as an empty string; non-blank values are passed through getStatusName
           // before display.
           String val = (value == null) ? "" : ObjectUtils.toString(value);
           if (StringUtils.isNotBlank(val)) {
               val = getStatusName(col.getId(), val, data, grid);
           }
           tb.setValue(val);
           if(!readonly){
        	   	registerSaveEvent(tb, col, data);
           }		
           cell.appendChild(tb);
           // set this variable final
           final Component comp = (Component) cell.getFirstChild();
           final BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");
           // If the grid lacks this attribute, the method returns after adding the textbox, so no
           // reload listener is attached.
           final Component baseFormComponent = (Component) grid.getAttribute(shipKeysMap.get(MODULE_ID));
           if (baseFormComponent == null) {
               return;
           }
           final String id = col.getId();
           // Only the column whose id is exactly "containerNo" gets the listener; other columns
           // using this renderer get a plain textbox.
           if (StringUtils.equals(id, "containerNo") && comp instanceof Textbox) {
               ((Textbox) comp).addEventListener(Events.ON_CHANGE, new EventListener<InputEvent>() {
                   public void onEvent(InputEvent evt) throws Exception {
                       Component shipmentItemGrid = baseFormComponent.getFellowIfAny(shipKeysMap.get(RELATED_ENTITY_ID));
                       // Reloading through the composer's binder makes the related grid reread its
                       // data.
                       composer.getBinder().loadComponent(shipmentItemGrid);
                   }
               });
           }
       }

       protected abstract Map<String, String> initializeAttributeMap();
   }
