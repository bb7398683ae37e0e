/*
 * Renders a radio button into each cell of a grid row whose data is a requirement entity, skipping
 * a result cell when the entity's matching availability flag is false. The radios of one row join
 * a single hidden Radiogroup, created for the first rendered radio and kept as a row attribute, so
 * at most one per row is checked. Each radio remembers the field it stands for, and a check writes
 * the checked state of every radio in the group back into the row's data map.
 */
package com.core.cbx.factaudit.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.GridRadio;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.util.FieldValueSetter;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Row;

public class FactAuditRadioCellRenderer  extends 
    DefaultCellRenderer  {
    
    private static final String ATTR_RADIOGROUP = "RADIOGROUP";

    private static final String ATTR_FIELD = "FIELD";
        
    @Override
    @SuppressWarnings({ "rawtypes"})
    public void render(final Cell cell, final BaseColumn col,
            final Object data) { 
        //skip result cells that are not available for this requirement item
        String cellId = cell.getId();
        String[] cellFieldId = new String[]{};
        DynamicEntity factAuditRequirementItem = (DynamicEntity) ((BaseRow) cell.getParent()).getData();
        if(StringUtils.isNotBlank(cellId)){
            // The field part is the second underscore-separated piece, so id grid_result3 gives
            // result3.
            cellFieldId = cellId.split("_");
            cellId = cellFieldId[1];
        }
        
        // For result3 the flag read is isResult3Available, defaulting to false, so the cell stays
        // empty unless the item sets that flag true; cells of other fields go on to render.
        if (cellId.length() > 6
                && cellId.substring(0, 6).equalsIgnoreCase("result")
                && !factAuditRequirementItem.getBoolean(
                        "isResult" + cellId.substring(6) + "Available", false)){
            return;
        }    
        BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
        // A read-only grid or column gives a disabled radio with no check listener.
        final boolean readonly = grid.isReadonly() || col.isReadonly();
        final Object value = getFieldValue(col, data);
        // A null field value renders unselected; a non-null value is taken to be a Boolean.
        final boolean selected = value != null ? ((Boolean) value) : false;
        Object rg = ((Row) cell.getParent()).getAttribute(ATTR_RADIOGROUP);

        // Only the row's first rendered radio creates the group; it is hidden and attached to that
        // cell's column, and later cells reuse it through the row attribute.
        if (rg == null) {
            rg = new Radiogroup();
            ((Radiogroup) rg).setVisible(false);
            ((Radiogroup) rg).setParent(col);
            ((Row) cell.getParent()).setAttribute(ATTR_RADIOGROUP, rg);
        }
        Radio r = new GridRadio();
        cell.appendChild(r);
        r.setRadiogroup((Radiogroup) rg);
        r.setDisabled(readonly);
        r.setSelected(selected);
        // The field name written back on check is the column mapping when set, else the column id.
        r.setAttribute(ATTR_FIELD, StringUtils.isBlank(col.getMapping()) ? col.getId() : col.getMapping());
        if (!readonly) {
            r.addEventListener(Events.ON_CHECK, new EventListener<CheckEvent>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onEvent(final CheckEvent event) throws Exception {
                    // Checking a radio unchecks the others of its row, so each one's field takes
                    // its radio's state.
                    for (Radio item : ((Radio) event.getTarget()).getRadiogroup().getItems()) {
                        FieldValueSetter.setEntityFieldValue((Map) data, (String) item.getAttribute(ATTR_FIELD),
                                item.isChecked());
                    }
                }
            });
        }
    }
}
