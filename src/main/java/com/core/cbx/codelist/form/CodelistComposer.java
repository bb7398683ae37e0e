/*
 * Form controller for a code list book that builds the columns of the codelists grid from the
 * book's data list type. Before data binding, it loads the DataListType whose id equals the book's
 * typeId and sorts that type's items by lineNo. It then appends one column for each enabled item,
 * skipping Codelist and HclGroup fields. Each column takes the item's field id, type and mandatory
 * flag, plus a header label that is looked up as a UI label when it starts with "lbl.".
 */
package com.core.cbx.codelist.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;

public class CodelistComposer extends BaseFormComposer {

    /**
     * Field types that never get a grid column; they are compared without regard to case.
     */
    public static final String FIELD_TYPE_CODELIST = "Codelist";
    
    public static final String FIELD_TYPE_HCLGROUP = "HclGroup";

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8583243809750165969L;

    /**
     * the id of codelists grid
     */
    private static final String GRID_ID_CODELIST = "codelists";

    @Override
    protected void beforeDataBinding() {
        super.beforeDataBinding();
        List<DynamicEntity> dataListTypeList = getDataListType();
        if (CollectionUtils.isNotEmpty(dataListTypeList)) {
            // Only the first result is used; the query matches the type by its id.
            DynamicEntity dataListType = dataListTypeList.get(0);
            @SuppressWarnings("unchecked")
            Collection<DynamicEntity> items = dataListType
                    .getEntityCollection("dataListTypeItems");

            Grid grid = (Grid) view.getFellowIfAny(GRID_ID_CODELIST);
            Columns cols = grid.getColumns();

            // The items are sorted in place, so the entity's own collection order changes; the
            // cast relies on the collection being a List.
            if (CollectionUtils.isNotEmpty(items)) {
                Collections.sort((List<DynamicEntity>) items,
                        new Comparator<DynamicEntity>() {

                            @Override
                            public int compare(DynamicEntity first,
                                    DynamicEntity second) {
                                Long result = first.getLong("lineNo")
                                        - second.getLong("lineNo");
                                return result.intValue();
                            }
                        });
            }

            for (DynamicEntity item : items) {
                if (item.getBoolean("enabled")) {
                    String type = item.getString("fieldType");
                    // A Codelist or HclGroup item is skipped even when it is enabled; a type of
                    // "codelist" in lower case matches too.
                    if (FIELD_TYPE_CODELIST.equalsIgnoreCase(type) || 
                            FIELD_TYPE_HCLGROUP.equalsIgnoreCase(type)) {
                        continue;
                    }

                    BaseColumn col = new BaseColumn();
                    col.setId(item.getString("fieldId"));
                    col.setType(type);
                    col.setMandatory(item.getBoolean("mandatory"));

                    String label = item.getString("fieldLabel");
                    // A label such as "lbl.xyz" is resolved as a label key; any other text is
                    // shown as it is.
                    label = StringUtils.startsWith(label, "lbl.") ? CbxUiUtils
                            .getLabel(label) : label;
                    Label lbl = new Label(label);
                    col.appendChild(lbl);
                    // Columns are appended after any columns already declared in the view, in
                    // lineNo order.
                    col.setParent(cols);
                }
            }
        }
    }

    /**
     * Runs a ListEntities action on DataListType, restricted to an id equal to the book's typeId,
     * and returns its resultSet. An ActionException goes to the UI exception handler, and the
     * exception that the handler returns is thrown.
     */
    @SuppressWarnings("unchecked")
    private List<DynamicEntity> getDataListType() {
        DynamicEntity codelist = (DynamicEntity) datasource;
        String typeId = codelist.getString("typeId");
        try {
            ListEntities act = new ListEntities("DataListType");
            act.setRestriction(ActionRestriction.and(ActionRestriction.eq(
                    "id", typeId)));
            ActionDispatcher.execute(act);
            List<DynamicEntity> result = (ArrayList<DynamicEntity>) act
                    .getResultValue("resultSet");
            return result;
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }

    }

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
}
