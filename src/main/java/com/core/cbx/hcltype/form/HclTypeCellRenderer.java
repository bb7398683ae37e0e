/*
 * Renders one grid cell of an HCL type row as either a read-only label or an editable combobox.
 * render first clears the cell. It treats the cell as read-only when the grid, the column or a
 * non-empty dataListType on the row entity says so, and then hands off to renderLabel. Otherwise
 * it builds a combobox that takes its options from the column's UI action (cached on the column)
 * or from the column's store. Its onSelect listener writes the choice back into the row map and
 * empties cascaded sibling comboboxes. getFieldValue is the shared read path for both branches.
 */
package com.core.cbx.hcltype.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.CellRenderer;
import com.core.cbx.ui.zk.databind.CbxListModelConverter;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.FieldValueGetter;
import com.core.cbx.ui.zk.util.FieldValueSetter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Cell;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Row;

public class HclTypeCellRenderer implements CellRenderer {

    private static final String ATTR_READONLY_FORMAT = "readonlyFormat";
    private static final String ATTR_COMBO_SORTING = "comboSorting";
    private static final String ATTR_AUTODROP = "autodrop";
    /**
     * Name of the public no-argument method that is looked up by reflection on the combobox to
     * read the selected value when a selection is made.
     */
    private static final String METHOD_GET_DATA = "getData";

    public void render(final Cell cell, final BaseColumn col, final Object data) {
        // Clearing first means that rendering the same cell again replaces its component instead
        // of stacking a second one.
        Components.removeAllChildren(cell);
        final BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();

        // rows with a data list type are rendered read only
        boolean hasValue = false;
        // Data that is not an entity never forces read-only, and a null or empty dataListType
        // leaves hasValue false.
        if (data instanceof DynamicEntity) {
            DynamicEntity temp = (DynamicEntity) data;
            if (StringUtils.isNotEmpty(temp.getString("dataListType"))) {
                hasValue = true;
            }
        }
        // Boolean.TRUE.equals treats a null grid or column flag as editable.
        final boolean readonly = Boolean.TRUE.equals(grid.isReadonly())
                || Boolean.TRUE.equals(col.isReadonly())
                || hasValue;

        if (readonly) {
            // Read-only cells get a label and return here, so none of the combobox setup below
            // runs for them.
            renderLabel(cell, col, data, "com.core.cbx.ui.zk.cul.renderer.CbxComboLabelRenderer");
            return;
        }

        List<DynamicEntity> dropdownStore = col.getStore();
        final String width = col.getCellWidth();
        Object value = getFieldValue(col, data);

        final CbxCombobox comb = new CbxCombobox();
        // The id joins the row uuid and the column id. The cascade handler below rebuilds the same
        // pattern to find sibling comboboxes, so the two must stay in step.
        comb.setId(cell.getParent().getUuid() + "_" + col.getId());
        CbxListModelConverter listConverter = new CbxListModelConverter();

        comb.setFormat(col.getFormat());
        // ObjectUtils.toString turns a missing attribute into an empty string. Autodrop is true
        // only for the text "true", ignoring case.
        comb.setReadonlyFormat(ObjectUtils.toString(col.getAttribute(ATTR_READONLY_FORMAT)));
        comb.setComboSorting(ObjectUtils.toString(col.getAttribute(ATTR_COMBO_SORTING)));
        comb.setAutodrop(Boolean.parseBoolean(ObjectUtils.toString(col.getAttribute(ATTR_AUTODROP))));
        // readonly is always false here because read-only cells returned earlier, so the combobox
        // stays enabled and the listener below is always added.
        comb.setDisabled(readonly);

        comb.setWidth(width);
        comb.setCascadeExpr(col.getCascadeExpr());
        comb.setComboKey(col.getComboKey());

        if (!readonly) {
            comb.addEventListener("onSelect", new EventListener<Event>() {

                public void onEvent(final Event event) throws Exception {
                    try {
                        // A missing getData on the combobox's runtime class is reported as
                        // UIException 000012.
                        Method m = comb.getClass().getMethod(METHOD_GET_DATA);
                        Object value = m.invoke(comb);

                        // Writes to the mapping when it is non-blank and to the column id
                        // otherwise, the same key that getFieldValue reads from.
                        if (!StringUtils.isBlank(col.getMapping())) {
                            FieldValueSetter.setEntityFieldValue((Map) data, col.getMapping(), value);
                        } else {
                            FieldValueSetter.setEntityFieldValue((Map) data, col.getId(), value);
                        }
                    } catch (NoSuchMethodException e) {
                        throw new UIException("000012", "can not register event 'onChange' to component " + comb.toString()
                                + "when render " + comb.toString(), e);
                    }
                    // clear data of cascade field
                    if (StringUtils.isNotBlank(col.getCascade())) {
                        // The cascade value is a comma-separated list of dependent column ids.
                        // Each sibling combobox found in the same row is emptied, its field is set
                        // to null in the row data, and its model is reloaded, so stale dependent
                        // choices are not kept.
                        String[] cfs = StringUtils.split(col.getCascade(), ",");
                        for (String cf : cfs) {
                            CbxCombobox combox = (CbxCombobox) cell.getParent().getFellowIfAny(
                                    cell.getParent().getUuid() + "_" + cf);
                            if (combox != null) {
                                combox.setData(null);
                                FieldValueSetter.setEntityFieldValue((Map) data, cf, null);
                                combox.reloadModel();
                            }
                        }
                    }
                }
            });
        }
        // The composer and entities are set as attributes on the combobox so that its own action
        // and model loading can reach the main and current entity.
        GenericComposer composer = (GenericComposer) grid.getAttribute("composer");
        comb.setAttribute("composer", composer);
        if (composer != null) {
            comb.setAttribute("mainEntity", composer.getDatasource());
        }
        comb.setAttribute("currentEntity", data);
        if (StringUtils.isNotBlank(col.getUiAction())) {
            comb.setAction(col.getUiAction());

            comb.setActionParams(col.getActionParams());

            // Options from the UI action are cached on the column under colDropdownStore. The
            // action therefore runs only for the first row rendered with no cache yet, and later
            // rows reuse that result even though their currentEntity differs.
            Object result = col.getAttribute("colDropdownStore");
            if (result == null && !readonly) {
                final Map<String, Object> actContext = new HashMap<String, Object>();
                actContext.put("fieldId", col.getId());
                if (composer != null) {
                    actContext.put("mainEntity", composer.getDatasource());
                }
                actContext.put("currentEntity", data);

                result = ActionExecutor.execute(col.getUiAction(), col.getActionParams(), actContext);

                col.setAttribute("colDropdownStore", result);
            }
            // A result that is not a List leaves the model unset, but the model is still marked as
            // loaded.
            if (result != null && result instanceof List) {
                comb.setModel(new ListModelList((List) result));
            }
            comb.setModelLoaded(true);
        } else if (dropdownStore != null) {
            comb.setModel((ListModel) listConverter.coerceToUi(dropdownStore, comb));
            comb.setModelLoaded(true);
        }

        // A null value leaves the combobox with no selection.
        if (value != null) {
            comb.setData(value);
        }

        cell.appendChild(comb);
    }

    /**
     * Builds a read-only label. String values go through getStatusName so that status fields show
     * their labels; other values pass through unchanged, together with the column format, combo
     * key and store.
     */
    private void renderLabel(final Cell cell, final BaseColumn col, final Object data, final String renderer) {
        BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
        GenericComposer composer = (GenericComposer) grid.getAttribute("composer");

        String width = col.getCellWidth();

        Object value = getFieldValue(col, data);
        if (value != null && value instanceof String) {
            value = getStatusName(col.getId(), (String) value, data, grid);
        }

        CbxLabel label = new CbxLabel(value, col.getFormat(), renderer, composer, col.getComboKey(), col.getStore());
        label.setWidth(width);
        // A column maxlength is applied only when one is configured.
        if (col.getMaxlength() != null) {
            label.setMaxlength(col.getMaxlength());
        }

        cell.appendChild(label);
    }

    /**
     * A non-blank mapping overrides the column id as the key, so a column with id "type" and
     * mapping "typeRef" reads "typeRef" from the row map.
     */
    protected static Object getFieldValue(final BaseColumn col, final Object data) {
        String dataIndex = col.getId();

        String mapping = col.getMapping();
        if (!StringUtils.isBlank(mapping)) {
            dataIndex = mapping;
        }

        return FieldValueGetter.getEntityFieldValue((Map) data, dataIndex);
    }

    /**
     * The module comes from a BaseFormComposer, or else from the entity name with its first letter
     * lowered, so HclType becomes hclType. status and poStatus use module status labels only when
     * the module is non-blank; docStatus and editingStatus need no module; any other field returns
     * the raw value.
     */
    private String getStatusName(final String fieldId, final String status, final Object data, final BaseGrid grid) {
        String statusName = status;
        Object c = grid.getAttribute("composer");
        String module = "";
        if (c != null && c instanceof BaseFormComposer) {
            module = ((BaseFormComposer) c).getModule();
        } else {
            module = StringUtils.uncapitalize(((DynamicEntity) data).getEntityName());
        }
        if (StringUtils.equalsIgnoreCase(fieldId, "status") && StringUtils.isNotBlank(module)) {
            statusName = CbxUiUtils.getStatusLabel(module, status);
        } else if (StringUtils.equalsIgnoreCase(fieldId, "docStatus")) {
            statusName = CbxUiUtils.getDocStatusLabel(status);
        } else if (StringUtils.equalsIgnoreCase(fieldId, "editingStatus")) {
            statusName = CbxUiUtils.getEditingStatusLabel(status);
        } else if (StringUtils.equalsIgnoreCase(fieldId, "poStatus") && StringUtils.isNotBlank(module)) {
            statusName = CbxUiUtils.getStatusLabel(module, status);
        }
        return statusName;
    }

}
