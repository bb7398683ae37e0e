/*
 * Runs the batch approval from inside the popupBatchApproveStages window, under the main window's
 * busy indicator. It reads the stage IDs from the popup argument approveStageList and the optional
 * approvalComment text, then dispatches BatchApproveStages with them. Finally it closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.BatchApproveStages;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.DefaultBusyMessageHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.Textarea;

import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Window;

public class BatchApproveStagesAction implements UIAction {

	@Override
	public Object execute(final Map<String, Object> context) {
		MainWin.getCurrent().showBusy(new DefaultBusyMessageHandler() {
			public void inBusy() {
				BasePopupComposer popupBatchApprove = (BasePopupComposer) context.get("$composer");
				List<String> approveStageIdList = (List<String>) popupBatchApprove.getArg("approveStageList");
				Component approvalCommentComponent = popupBatchApprove.getView().getFellowIfAny("approvalComment");
				String approvalComment = null;
				// The comment box may be absent from the view, and the comment then stays null.
				if (approvalCommentComponent != null) {
					approvalComment = ((Textarea)approvalCommentComponent).getText();
				}
				
				BatchApproveStages batchApproveContest = new BatchApproveStages(
						approveStageIdList);

				batchApproveContest.setComment(approvalComment);
				try {
					ActionDispatcher.execute(batchApproveContest);

				} catch (ActionException e) {
					// Failures are reported but not rethrown, so the popup closes whether or not
					// the approval succeeded.
					UIExceptionHandler.getInstance().handle(e);
				}

				Window window = (Window) popupBatchApprove.getView();
				window.onClose();
			}
		});
		return null;
	}
}
