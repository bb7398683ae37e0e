package com.core.cbx.ui.zk.action;

/**
 * QC Checklist Add item checklist action  
 */
public class QcAddItemChecklistAction extends AbstractAddItemAction {

	@Override
	protected String getChildListKey() {
		// This key must name the child list the grid is bound to.
		return "qcItemCheckList";
	}

	@Override
	String getMessageKey() {
		return "lbl.message.qc.addItemChecklistFail";
	}

}
