package com.core.cbx.ui.zk.action;

/**
 * QC Checklist costs copy action  
 */
public class QualityChecklistCostsCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		// Only the inheritance id differs from CopyItemAction.
		return "qualityChecklistCostsCopy";
	}

}
