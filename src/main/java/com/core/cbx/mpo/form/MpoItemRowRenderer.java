/*
 * Row renderer that, before each cell of an mpo item row is drawn, decides whether the qty column
 * is read-only from the row's colour and size collections.
 */
package com.core.cbx.mpo.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class MpoItemRowRenderer extends GenericRowRenderer {

    @Override
    protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
        super.postCustomLogic(row, cel, col, data);
    }

    @Override
    protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
        super.preCustomLogic(row, cel, col, data);
        cel.getFirstChild();

        Grid grid = row.getGrid();
        BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("$composer");

        String id = col.getId();
        if (StringUtils.equals(id, "qty")) {

            // A null row leaves qty editable and also marks it mandatory. A row whose
            // mpoItemColors and mpoItemSizes are both non-empty makes it read-only. Any other row
            // leaves it editable; for example, two colours and no sizes keep qty editable.
            if ((DynamicEntity) data != null) {
                Collection<DynamicEntity> mpoItemColor = ((DynamicEntity) data).getEntityCollection("mpoItemColors");
                Collection<DynamicEntity> mpoItemSize = ((DynamicEntity) data).getEntityCollection("mpoItemSizes");
                if (!CollectionUtils.isEmpty(mpoItemColor) && !CollectionUtils.isEmpty(mpoItemSize)) {
                    if (mpoItemColor.size() > 0 && mpoItemSize.size() > 0) {
                        col.setReadonly(true);
                    }
                } else {
                    col.setReadonly(false);
                }
            } else {
                col.setReadonly(false);
                col.setMandatory(true);
            }
        }
    }
}
