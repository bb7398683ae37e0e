/*
 * Unfollows each selected search record that the current follow check reports as followed.
 * stopExecute rejects an empty selection with a warning; process then checks every selected row's
 * docId with IsDocFollowedBy, dispatches UnfollowDoc only when the result is true, clears the row
 * entity's followOn value, and finally resets the grid model to redraw.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.IsDocFollowedBy;
import com.core.cbx.action.actionContext.UnfollowDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

/**
 * 批处理：取消关注 
 * Batch process, unfollow
 * */
public class SearchUnfollowDocAction extends AbstractUIAction{

	@Override
	protected boolean stopExecute(Map<String, Object> actionContext) {
		SearchViewWin win = (SearchViewWin) actionContext.get("$target");
		Grid grid = win.getSearchGrid();
		Set<Row> selectedRecords = ((BaseGrid)grid).getSelectedRows();
		if (CollectionUtils.isEmpty(selectedRecords)) {
			MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.common.batch.noSelectDoc"));
			return true;
		}
		return false;
	}
	
	
	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		SearchViewWin win = (SearchViewWin) actContext.get("$target");
		Grid grid = win.getSearchGrid();
		Set<Row> selectedRecords = ((BaseGrid)grid).getSelectedRows();
		// Each row is handled on its own, so an ActionException on one row ends the loop and skips
		// the grid refresh.
		for(Row record:selectedRecords){
			// The row is cast via Object to BaseRow to reach the DynamicEntity bound to it.
			DynamicEntity doc = (DynamicEntity) ((BaseRow)(Object)record).getData();
			String docId = doc.getString("docId");
			IsDocFollowedBy actionContext = new IsDocFollowedBy(docId);
			ActionDispatcher.execute(actionContext);
			Boolean result = (Boolean)actionContext.getResultValue("result");
			// BooleanUtils.isTrue treats a null result as false, so rows with no answer are left
			// followed.
			if(BooleanUtils.isTrue(result)){
				UnfollowDoc context = new UnfollowDoc(docId);
				ActionDispatcher.execute(context);
				// Clears the local copy so the grid shows the record as no longer followed.
				doc.put("followOn", null);
			}
		}
		// Reassigns the grid's current model once after the loop so every changed row is redrawn
		// together.
		grid.setModel(grid.getModel());
	}

}
