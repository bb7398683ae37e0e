/*
 * Handles the approve button of an approval popup by reading the first selected row of the
 * "aprvStageApproves" grid and building an ApproveStage from that row's stage id, assignee group
 * type and assignee group id. The comment text and every input whose id starts with "cust" are
 * added to the stage, and the stage is then dispatched to the action layer. If validation fails,
 * the errors are shown as one message and both popups stay open. Once dispatch succeeds, or when
 * the selected row holds no data, the approve popup and the "popupApproval" window are closed and
 * an open form is reloaded through RefreshDocAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ApproveStage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.popup.PopupApprovalApproveComposer;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.Textarea;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;
import com.core.cbx.validation.entity.ValidationError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Row;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.InputElement;

public class ApprovalApproveAction implements UIAction {
    /**
     * An input on the popup whose id begins with this prefix is sent with the stage as a custom
     * field.
     */
    private static final String CUST = "cust";
    /**
     * Key in a ValidationError's parameters that holds the label key used to name the failing
     * field.
     */
    private static final String LABEL_KEY = "LABEL_KEY";

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        PopupApprovalApproveComposer composer = (PopupApprovalApproveComposer) actContext.get("$composer");
        CbxFormGrid grid = (CbxFormGrid) composer.getView().getFellowIfAny("aprvStageApproves");
        // Copied into a list so the first selection can be read by index; only that first row is
        // acted on, even when several rows are selected.
        List<Row> selRecords = new ArrayList<Row>(grid.getSelectedRows());
        DynamicEntity selRecord = null;
        if (CollectionUtils.isNotEmpty(selRecords)) {
            selRecord = ((BaseRow<DynamicEntity>) selRecords.get(0)).getData();

            if (selRecord != null) {
                // stageId and assigneeGroupId pass through ObjectUtils.toString, so a null becomes
                // an empty string; assigneeGroupType is cast directly and must be a Long or null.
                ApproveStage context = new ApproveStage(ObjectUtils.toString(selRecord.get("stageId")),
                        (Long) selRecord.get("assigneeGroupType"), ObjectUtils.toString(selRecord.get("assigneeGroupId")));
                Textarea comTex = (Textarea) composer.getView().getFellowIfAny("approvalComment");
                // An empty comment box leaves the comment unset instead of setting an empty
                // string.
                if (comTex != null && StringUtils.isNotEmpty(comTex.getValue())) {
                    context.setComment(comTex.getValue());
                }

                // Set custom field into working context
                Collection<Component> components = composer.getView().getFellows();
                for (Component component : components) {
                    // Only input components with the prefix are collected, each keyed by its own
                    // id; the "approvalComment" box lacks the prefix and is not included.
                    if (component instanceof InputElement && StringUtils.startsWith(component.getId(), CUST)) {
                        InputElement input = (InputElement) component;
                        // The date pattern is the "ui.format.date" setting of the user's working
                        // domain, and it is looked up again for every matching input.
                        String format = SystemConfigManager.getInstance().getConfigValue("ui.format.date",
                                AuthenticationUtil.getUserWorkingDomainId());
                        // A date input is parsed again from its displayed text with that pattern
                        // into the platform DateTime type; any other input passes its raw value
                        // unchanged. For example, "custDueDate" holding a Date is stored under
                        // "custDueDate" as a DateTime.
                        if (input.getRawValue() instanceof Date) {
                            DateTime result = DateTime.parseToDateTime(input.getRawText(), format);
                            context.getCustomFields().put(input.getId(), result);
                        } else {
                            context.getCustomFields().put(input.getId(), input.getRawValue());
                        }
                    }
                }

                try {
                    ActionDispatcher.execute(context);
                } catch (ActionException e) {
                    // The action layer leaves validation errors in the context result
                    // "validationError"; when there are any, they are shown instead of going to
                    // the generic exception handler.
                    List<ValidationError> errors = (List<ValidationError>) context.getResultValue("validationError");
                    if (CollectionUtils.isNotEmpty(errors)) {
                        StringBuilder errorStr = new StringBuilder();
                        for (ValidationError error : errors) {
                            // Each error becomes one line of the form label, colon, message; for
                            // example, two errors give "Due Date: required\nAmount: invalid\n".
                            errorStr.append(LabelManager.getInstance().getLabel((String) error.getParameters().get(LABEL_KEY),
                                    CbxUiUtils.getCurrentLocale()));
                            errorStr.append(":").append(" ");
                            errorStr.append(error.getErrorMessage());
                            errorStr.append("\n");
                        }
                        MessageUtil.error(errorStr.toString());
                        // Returning here skips the close and the refresh, so the user can correct
                        // the inputs and approve again.
                        return null;
                    } else {
                        // The popups stay open and the form is not refreshed after a failed
                        // approval.
                        UIExceptionHandler.getInstance().handle(e);
                        return null;
                    }
                }
            }
            // close window popup
            Window curWin = (Window) composer.getView();
            // The approve popup is closed first, then the "popupApproval" window found on the main
            // window.
            curWin.onClose();
            Window approvalWin = (Window) MainWin.getCurrent().getFellowIfAny("popupApproval");
            approvalWin.onClose();

            // call action @RefreshDocAction
            if (MainWin.getCurrent().getMainPanel() != null && MainWin.getCurrent().getStatus() == MainWin.Status.FORM) {

                // The form's composer is kept on the main panel under the attribute "$c" and is
                // handed to RefreshDocAction as "$composer" in a new context.
                BaseFormComposer formComposer = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
                if (formComposer != null) {
                    Map<String, Object> actCtx = new HashMap<>();
                    actCtx.put("$composer", formComposer);
                    ActionExecutor.execute("RefreshDocAction", null, actCtx);
                }
            }

        } else {
            // Reached when no grid row is selected; nothing is dispatched and nothing is closed.
            String warningMsg = CbxUiUtils.getLabel("lbl.msg.warning.aprv.noneToApprove");
            MessageUtil.warning(warningMsg);
        }
        return null;
    }

}
