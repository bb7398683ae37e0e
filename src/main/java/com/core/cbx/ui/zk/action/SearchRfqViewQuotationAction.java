/*
 * Opens a quotation view for exactly one selected search record. The selection count decides the
 * path: none gives an info message, more than one a warning, and a single record is ACL-checked
 * through isDeny before its entity is stored on the grid and the UI action named in the context is
 * executed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.AclChecking;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *	Search RFQ View Quotation Action
 * */
public class SearchRfqViewQuotationAction extends AbstractUIAction {

	/**
	 * Unused in this class; the lookups below use ACTION_ID and TARGET_UI_ACTION.
	 */
	public static final String OBJECT_ID = "objectId";
	/**
	 * Context key holding the action id passed to the ACL check.
	 */
	public static final String ACTION_ID = "actionId";
	/**
	 * Context key naming the UI action run for a permitted record.
	 */
	public static final String TARGET_UI_ACTION = "targetUIAction";
	
	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
		SearchViewGrid searchGrid = searchWin.getSearchGrid();
		Set<?> list = searchGrid.getSelectedRecords();
		// Zero selected records: inform the user and do nothing else.
		if (list.size() == 0) {
			MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.batch.noSelectDoc"));
		} else if (list.size() == 1) {
			// The set holds one element here, so the loop reads it once and the break below ends
			// it.
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
				Object obj = iterator.next();
				DynamicEntity doc = (DynamicEntity) obj;
				if(this.isDeny(doc, actContext)){
					MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.common.viewQuotation.noPermission"));
				} else {
					// The entity and module are stored as grid attributes, since the new context
					// carries only $target.
					searchGrid.setAttribute("doc",doc);
					searchGrid.setAttribute("module", "rfq");
					Map<String, Object> uiActionContext = new HashMap<>();
					uiActionContext.put("$target", searchWin);
					String targetUiAction = (String) actContext.get(TARGET_UI_ACTION);
					// Runs the configured target action with an empty second argument and a
					// context holding only the search window.
					ActionExecutor.execute(targetUiAction, "", uiActionContext);
				}
				break;
			}
		} else {
			// Two or more selected records are rejected with a single-selection warning.
			MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.common.batch.singleSelection"));
		}
		
	}

	/**
	 * Dispatches an AclChecking context for the record and the context's action id; a normal
	 * return means allowed, any ActionException means denied and is not rethrown.
	 */
	private boolean isDeny(DynamicEntity doc, Map<String, Object> actContext) {
		String actionId = (String) actContext.get(ACTION_ID);		
		AclChecking aclChecking = new AclChecking(doc, actionId);
		try {
			ActionDispatcher.execute(aclChecking);
			return false;
		} catch (ActionException e) {
			return true;
		}
	}

}
