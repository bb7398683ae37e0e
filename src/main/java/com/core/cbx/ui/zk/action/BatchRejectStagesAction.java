/*
 * Performs the batch rejection from inside the popupBatchRejectStages window, under the main
 * window's busy indicator. It reads the stage IDs from the popup argument rejectStageList, the
 * optional approvalComment text and the label of the item chosen in the rejectReasonCode combobox.
 * It dispatches BatchRejectStages with these values and then closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.BatchRejectStages;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.DefaultBusyMessageHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.Textarea;

import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Window;

public class BatchRejectStagesAction implements UIAction {

	@Override
	public Object execute(final Map<String, Object> context) {
		MainWin.getCurrent().showBusy(new DefaultBusyMessageHandler() {
			public void inBusy() {
				BasePopupComposer popupBatchReject = (BasePopupComposer) context.get("$composer");
				List<String> rejectStageIdList = (List<String>) popupBatchReject.getArg("rejectStageList");
				Component approvalCommentComponent = popupBatchReject.getView().getFellowIfAny("approvalComment");
				// getFellowIfAny gives null when there is no such component; a null passes through
				// the cast and is handled by the check below.
				CbxCombobox rejectReasonComponent = (CbxCombobox)popupBatchReject.getView().getFellowIfAny("rejectReasonCode");
				
				String approvalComment = null;
				String rejectReason = null;
				if (approvalCommentComponent != null) {
					approvalComment = ((Textarea)approvalCommentComponent).getText();
				}
				// The reason sent is the selected item's visible label; with no combobox or no
				// selection it stays null.
				if (rejectReasonComponent != null && rejectReasonComponent.getSelectedItem() != null) {
					rejectReason = rejectReasonComponent.getSelectedItem().getLabel();
				}
				
				BatchRejectStages batchRejectContest = new BatchRejectStages(
						rejectStageIdList,rejectReason);

				batchRejectContest.setComment(approvalComment);
				try {
					ActionDispatcher.execute(batchRejectContest);

				} catch (ActionException e) {
					// Errors are only reported, so the popup still closes after a failed
					// rejection.
					UIExceptionHandler.getInstance().handle(e);
				}

				Window window = (Window) popupBatchReject.getView();
				window.onClose();
			}
		});
		return null;
	}
}
