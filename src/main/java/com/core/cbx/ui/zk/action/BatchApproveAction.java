/*
 * Starts a batch approval from a search grid. It collects the IDs of the selected records and asks
 * the backend BatchValidateApprovalStages action, in mode 1, to check them. On return code "0" it
 * opens the popupBatchApproveStages window, passing the IDs through the shared context map. Other
 * known codes show a warning label instead, and a single selected record gets a warning before any
 * backend call.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.BatchValidateApprovalStages;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.MappingRuleModel;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class BatchApproveAction implements UIAction{

	/**
	 * @param actContext including searchViewWin,composer
	 */
	@Override
	public Object execute(Map<String, Object> actContext) {
		SearchViewWin searchWin = (SearchViewWin)actContext.get("$target");
		// With no grid model there are no rows to select from, so the action returns quietly.
		if (searchWin.getSearchGrid().getModel() == null) {
			return null;
		}
		
		// get selectedApprovalStages
		Set<DynamicEntity> selectedRecords = searchWin.getSearchGrid().getSelectedRecords();
		// An empty selection is only logged, and the isNotEmpty check below then skips all work,
		// so the user sees no message.
		if(CollectionUtils.isEmpty(selectedRecords)){
			LogFactory.getLogger(MappingRuleModel.class).info("Select no stages to approve");
		}
		
		List<String> approveStageIdList = new ArrayList<String>();
		// check selected more than one
		if (CollectionUtils.isNotEmpty(selectedRecords)) {
			// At least two records are needed; exactly one gives the singleApproval warning and
			// skips validation.
			if (selectedRecords.size() == 1) {
				showWarningMsg("lbl.msg.warning.aprv.singleApproval");
			} else {
				for(DynamicEntity stage: selectedRecords){
					approveStageIdList.add(stage.getId());
				}
				
				// check if validate
				BatchValidateApprovalStages validate = new BatchValidateApprovalStages(approveStageIdList, 1);
				try {
					// A dispatch failure is shown through the shared exception handler and ends
					// the action before RETURN_CODE is read.
					ActionDispatcher.execute(validate);
				} catch (ActionException e) {
					UIExceptionHandler.getInstance().handle(e);
					return null;
				}
				String validateResult = (String) validate.getResultValue("RETURN_CODE");
				
				// open batch approve stages popup win
				if("0".equals(validateResult)){
					// OpenPopupWinAction receives this same map, so winId and approveStageList
					// must be put before it runs; BatchApproveStagesAction reads a popup argument
					// named approveStageList.
					actContext.put("winId","popupBatchApproveStages" );
					// create args for popupBatchApproveStages view
					actContext.put("approveStageList", approveStageIdList);
					OpenPopupWinAction openPopupWinAction = new OpenPopupWinAction();
					openPopupWinAction.execute(actContext);
				} else if("1".equals(validateResult)){
					showWarningMsg("lbl.msg.warning.aprv.needAssigneeGroup");
				} else if("2".equals(validateResult)) {
					showWarningMsg("lbl.msg.warning.aprv.differentCustFields");
				}  else if("3".equals(validateResult)){
					showWarningMsg("lbl.msg.warning.aprv.manyAssigneeGroup");
				}
			}
		}

		return null;
	}
	
	private void showWarningMsg(String msgLabelId){
		String warningMsg = CbxUiUtils.getLabel(msgLabelId);
		MessageUtil.warning(warningMsg);
		return ;
	}

}
