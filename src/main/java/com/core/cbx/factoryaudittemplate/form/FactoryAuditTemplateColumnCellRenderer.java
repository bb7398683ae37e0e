/*
 * Renders a row of the template's columns as a label built from its seqNo; for example, seqNo 3
 * shows as "Column 3".
 */
package com.core.cbx.factoryaudittemplate.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import org.zkoss.zul.Cell;

public class FactoryAuditTemplateColumnCellRenderer extends DefaultCellRenderer {

    @Override
    public void render(Cell cell, BaseColumn col, Object data) {
        DynamicEntity rowEntity = (DynamicEntity) data;
        Long seqNo = rowEntity.getLong("seqNo");
        CbxLabel label = new CbxLabel("Column" + " " + seqNo);
        cell.appendChild(label);
    }

}
