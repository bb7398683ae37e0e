/*
 * Renders rows of the basis grid. render marks VALUE and SUBTOTAL rows with a "$readonly" flag
 * before the normal rendering. preCustomLogic makes the source column editable only for FIELD rows
 * and the value column only for FIXED rows. It also clears whichever of those two no longer
 * applies. postCustomLogic reloads the basis grid when a row's basis type is re-selected. When a
 * description is edited, it rebuilds the basis store and reloads the element grid, whose rules
 * read basis descriptions.
 */
package com.core.cbx.costtempl.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

public class CustomBasisRowRenderer extends GenericRowRenderer {
    
    @Override
    public void render(Row row, Object data, int index) throws Exception {
        // The flag is put on the entity before super.render runs, so it is already present during
        // rendering. It is only ever set to true here, never removed.
        String basisType = ((DynamicEntity)data).getString(CostTemplComposer.FIELD_ID_BASIS_TYPE);

        if (StringUtils.equalsIgnoreCase(basisType, CostTemplComposer.CONSTANT_VALUE) || 
                StringUtils.equalsIgnoreCase(basisType, CostTemplComposer.CONSTANT_SUB_TOTAL)) {
            ((DynamicEntity)data).put("$readonly", true);
        }
        super.render(row, data, index);
    }

    @Override
    protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
        final Component comp = cel.getFirstChild();
        final Grid grid  = row.getGrid();
        final BaseFormComposer composer = (BaseFormComposer)grid.getAttribute("composer");

        String id = col.getId();
        if(StringUtils.equals(id, CostTemplComposer.FIELD_ID_BASIS_TYPE) && (comp instanceof CbxCombobox)){
            ((Combobox)comp).addEventListener("onSelect", new EventListener<SelectEvent>(){
                @Override
                public void onEvent(SelectEvent evt) throws Exception {
                    // Reloading the grid refreshes every cell from the row data after the basis
                    // type changes.
                    GenericComposer composer = (GenericComposer)grid.getAttribute("composer");
                    composer.getBinder().loadComponent(grid);
                }
            });
        } else if(StringUtils.equals(id, CostTemplComposer.FIELD_ID_DESCRIPTION) && (comp instanceof Textbox)) {
            ((Textbox)comp).addEventListener("onChange", new EventListener<InputEvent>(){
                @Override
                public void onEvent(InputEvent evt) throws Exception {
                    // Element rows choose editable columns from the basis description, such as
                    // "Value" or "% of Subtotal". So after a rename, the basis store is rebuilt
                    // and the element grid reloaded.
                    final BaseGrid elementGrid = (BaseGrid)composer.getView().getFellowIfAny(CostTemplComposer.GRID_ID_ELEMENTS);
                    composer.refreshDDS(CostTemplComposer.DDS_ID_BASIS_STORE, CostTemplComposer.GRID_ID_BASIS);
                    composer.getBinder().loadComponent(elementGrid);
                }
            });
        }
    }
    
    @Override
    protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
        DynamicEntity rowEntity = (DynamicEntity)data;
        String id = col.getId();
        String basisType = rowEntity.getString(CostTemplComposer.FIELD_ID_BASIS_TYPE);
        // Source applies only to FIELD rows. For any other type, the column is locked and a
        // non-blank leftover source is set to null.
        if(StringUtils.equals(id, CostTemplComposer.FIELD_ID_SOURCE)){
            if(StringUtils.equalsIgnoreCase(basisType, CostTemplComposer.CONSTANT_FIELD)){
                col.setReadonly(false);
            }else{
                col.setReadonly(true);			
                String source = rowEntity.getString(CostTemplComposer.FIELD_ID_SOURCE);
                if (StringUtils.isNotBlank(source)) {
                    rowEntity.put(CostTemplComposer.FIELD_ID_SOURCE, null);
                }
            }
        }else if(StringUtils.equals(id,  CostTemplComposer.FIELD_ID_VALUE)){
            // Value applies only to FIXED rows. For example, a row switched from FIXED to FIELD
            // gets a read-only value column, and its stored value is set to null.
            if(StringUtils.equalsIgnoreCase(basisType, CostTemplComposer.CONSTANT_FIXED)){
                col.setReadonly(false);
            }else{
                col.setReadonly(true);	
                Object value = rowEntity.get(CostTemplComposer.FIELD_ID_VALUE);
                if (value != null) {
                    rowEntity.put(CostTemplComposer.FIELD_ID_VALUE, null);
                }
            }
        }
     }
}
