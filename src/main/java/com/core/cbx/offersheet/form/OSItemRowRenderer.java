/*
 * Offer sheet item row renderer that keeps each row's totalAmt equal to price times plannedQty.
 * After a cell is drawn, change listeners are attached to the price decimal box and the plannedQty
 * long box. Both listeners call calculatorEvent, which reads the row entity, stores the product
 * and refreshes the totalAmt label when the grid shows one.
 */
package com.core.cbx.offersheet.form;

import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Row;

public class OSItemRowRenderer extends GenericRowRenderer {
	@Override
	protected void postCustomLogic(final Row row, final Cell cel,
			BaseColumn col, final Object data) {
		String id = col.getId();

		Component comp = cel.getFirstChild();
		// Listeners are attached only when the cell's first child has the expected input type, so
		// other columns and other cell contents get none.
		if (StringUtils.equals(id,"price") && comp instanceof Decimalbox) {
			((Decimalbox) comp).addEventListener(Events.ON_CHANGE,
					new EventListener<InputEvent>() {
						public void onEvent(InputEvent event) throws Exception {
							calculatorEvent(row, cel, data);
						}
					});
		}
		
		if (StringUtils.equals(id,"plannedQty") && comp instanceof Longbox) {
			((Longbox) comp).addEventListener(Events.ON_CHANGE,
					new EventListener<InputEvent>() {
						public void onEvent(InputEvent event) throws Exception {
							calculatorEvent(row, cel, data);
						}
					});
		}
	}

	/**
	 * Takes price and plannedQty from the row entity rather than from the event, and casts data to
	 * DynamicEntity, so every row must carry that type.
	 */
	protected void calculatorEvent(Row row, Cell cel,Object data) throws Exception {
		Calculator calculator = CalculationHelper.getCalculator();

		BigDecimal price = ((DynamicEntity) data).getBigDecimal("price");
		Long plannedQty = ((DynamicEntity) data).getLong("plannedQty");
		BigDecimal totalAmt = BigDecimal.ZERO;

		// If either value is null the total is zero; otherwise, for example, a price of 2.50 and a
		// plannedQty of 4 give a total of 10.
		if (null != plannedQty && null != price) { 
			totalAmt = calculator.multiply(price, plannedQty);
		}
		((DynamicEntity) data).put("totalAmt", totalAmt);

		// The cell id is the row prefix and totalAmt, e.g. row3_totalAmt, as the grid names its
		// cells. If no such cell exists, only the entity value is updated.
		String cellId = "row" + row.getIndex() + "_"
				+ "totalAmt";
		if (cel.getFellowIfAny(cellId) != null) {
			CbxLabel totalAmtLabel = (CbxLabel) cel.getFellowIfAny(cellId)
					.getFirstChild();
			totalAmtLabel.setData(totalAmt);
		}
	}
}
