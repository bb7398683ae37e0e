/*
 * Offer sheet order form composer that defines field id constants for price, plannedQty and
 * totalAmt. It leaves setup to OrderFormComposer and adds one selection field inheritance rule.
 */
package com.core.cbx.offersheet.form;

import com.core.cbx.base.form.OrderFormComposer;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.Component;

public class OffersheetComposer extends OrderFormComposer {
	static public final String FIELD_ID_PRICE = "price";
	static public final String FIELD_ID_PLANNED_QTY = "plannedQty";
	static public final String FIELD_ID_TOTAL_AMT = "totalAmt";
	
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
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	
	@Override
	public List<SelectionFieldInheritanceInfo> getSelectionFieldInheritanceInfos() {
		List<SelectionFieldInheritanceInfo> infos = new ArrayList<SelectionFieldInheritanceInfo>();
		// The only rule links osSelectCust to custId, and the list is built fresh on each call.
		SelectionFieldInheritanceInfo vendorSelectionBox = new SelectionFieldInheritanceInfo("osSelectCust", "custId");
		infos.add(vendorSelectionBox);
		return infos;
	}
}
