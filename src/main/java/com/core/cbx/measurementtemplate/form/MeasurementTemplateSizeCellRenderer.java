/*
 * Renders a measurement template size cell as a label built from the row's seqNo.
 */
package com.core.cbx.measurementtemplate.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import org.zkoss.zul.Cell;

public class MeasurementTemplateSizeCellRenderer extends DefaultCellRenderer {

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		DynamicEntity rowEntity = (DynamicEntity) data;
		// The column argument is ignored; the text depends only on seqNo.
		Long seqNo = rowEntity.getLong("seqNo");
		// seqNo 3 gives "size 3"; a null seqNo gives "size null".
		CbxLabel label = new CbxLabel("size " + seqNo);
		cell.appendChild(label);
	}

}
