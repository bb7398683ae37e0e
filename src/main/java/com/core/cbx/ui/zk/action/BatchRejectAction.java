/*
 * Starts a batch rejection from a search grid in the same way as the approval flow, but validates
 * in mode 2. The IDs of the selected records go to BatchValidateApprovalStages. On return code "0"
 * the reject code book named in REJECT_CODE_USED is loaded, and both the IDs and the code items
 * are put into the context before popupBatchRejectStages is opened. Other known codes, and a
 * single selection, show warning labels instead.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.BatchValidateApprovalStages;
import com.core.cbx.action.actionContext.LoadCodeListByBookName;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class BatchRejectAction implements UIAction {

	/**
	 * @param context
	 *            including searchViewWin, composer
	 */
	@Override
	public Object execute(Map<String, Object> context) {

		SearchViewWin searchWin = (SearchViewWin) context.get("$target");
		// Without a grid model there are no selectable rows, so nothing is done.
		if (searchWin.getSearchGrid().getModel() == null) {
			return null;
		}

		// get selectedApprovalStages
		Set<DynamicEntity> selectedRecords = searchWin.getSearchGrid()
				.getSelectedRecords();

		// A null or empty selection gives an empty list, which is logged and ends the action with
		// no message shown.
		List<String> stageIdList = getStageIdList(selectedRecords);
		if (CollectionUtils.isEmpty(stageIdList)) {
			LogFactory.getLogger(BatchRejectAction.class).info("Select no stages to reject");
			return null;
		}

		// check selected more than one
		if (stageIdList.size() == 1) {
			showWarningMsg("lbl.msg.warning.aprv.singleApproval");
		} else {
			// check if validate
			BatchValidateApprovalStages validate = new BatchValidateApprovalStages(
					stageIdList, 2);
			try {
				// On a dispatch failure the error is shown and the action ends before RETURN_CODE
				// is read.
				ActionDispatcher.execute(validate);
			} catch (ActionException e) {
				UIExceptionHandler.getInstance().handle(e);
				return null;
			}
			String validateResult = (String) validate
					.getResultValue("RETURN_CODE");
			// open batch reject stages popup win
			if ("0".equals(validateResult)) {
				String codeListBookName = (String) validate
						.getResultValue("REJECT_CODE_USED");
				getCodeList(codeListBookName);

				// BatchRejectStagesAction reads a popup argument named rejectStageList.
				// rejectCodelist is an empty list when the book name is empty or the load returns
				// no result.
				context.put("winId", "popupBatchRejectStages");
				// create args for popupBatchRejectStages view
				context.put("rejectStageList", stageIdList);
				// load codelist
				context.put("rejectCodelist", getCodeList(codeListBookName));

				OpenPopupWinAction openPopupWinAction = new OpenPopupWinAction();
				openPopupWinAction.execute(context);
			} else if ("1".equals(validateResult)) {
				showWarningMsg("lbl.msg.warning.aprv.needAssigneeGroup");
			} else if ("2".equals(validateResult)) {
				showWarningMsg("lbl.msg.warning.aprv.differentCustFields");
			} else if ("3".equals(validateResult)) {
				showWarningMsg("lbl.msg.warning.aprv.manyAssigneeGroup");
			} else if ("4".equals(validateResult)) {
				showWarningMsg("lbl.msg.warning.aprv.diffeentRejectCodelist");
			}
		}

		return null;
	}

	private void showWarningMsg(String msgLabelId) {
		String warningMsg = CbxUiUtils.getLabel(msgLabelId);
		MessageUtil.warning(warningMsg);
		return;
	}

	/**
	 * Builds the ID list in the set's iteration order. A null or empty set gives an empty,
	 * non-null list, so execute needs only one emptiness check.
	 */
	private List<String> getStageIdList(Set<DynamicEntity> stageList) {
		List<String> stageIdList = new ArrayList<String>();
		if (CollectionUtils.isNotEmpty(stageList)) {
			for (DynamicEntity stage : stageList) {
				stageIdList.add(stage.getId());
			}
		}
		return stageIdList;
	}

	/**
	 * Loads the items of the named code book for the current user's domain. A null or empty name
	 * skips the load and returns an empty list. A failed dispatch is reported but not rethrown;
	 * the result value is still checked, and an empty list is returned when it is null.
	 */
	private List<DynamicEntity> getCodeList(String codeListBookName) {
		List<DynamicEntity> codelistItems = new ArrayList<DynamicEntity>();
		if (StringUtils.isNotEmpty(codeListBookName)) {
			LoadCodeListByBookName context = new LoadCodeListByBookName(
					codeListBookName, AuthenticationUtil.getUser().getDomainId());
			try {
				ActionDispatcher.execute(context);
			} catch (ActionException e) {
				UIExceptionHandler.getInstance().handle(e);
			}
			if (context.getResultValue("result") != null) {
				codelistItems = (List<DynamicEntity>) context
						.getResultValue("result");
			}
		}
		return codelistItems;
	}

}
