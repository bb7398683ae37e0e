/*
 * Copies rows of the qcItemCheckList collection using the qcItemCheckListCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class QcItemCheckListCopyAction extends CopyItemInQAorQcAction {
	@Override
	protected String getCollectionField() {
		return "qcItemCheckList";
	}
	
	@Override
	protected String getInheritanceId() {
		return "qcItemCheckListCopy";
	}
}
