/*
 * Handles the reject button of an approval popup by reading the first selected row of the
 * "aprvStageRejects" grid and building a RejectStage from that row's stage id, assignee group type
 * and assignee group id. The stage also carries the reject reason picked in the "rejectReasonCode"
 * combobox, the comment text and every input whose id starts with "cust", and it is then
 * dispatched to the action layer. If validation fails, the errors are shown as one message and
 * nothing else happens. After a successful dispatch, an open form is reloaded through
 * RefreshDocAction first, and then the reject popup and the "popupApproval" window are closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RejectStage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.popup.PopupApprovalRejectComposer;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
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

public class ApprovalRejectAction implements UIAction {

    /** The Constant CUST. */
    private static final String CUST = "cust";

    /** The Constant LABEL_KEY. */
    private static final String LABEL_KEY = "LABEL_KEY";

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Map<String, Object> actContext) {
        PopupApprovalRejectComposer composer = (PopupApprovalRejectComposer) actContext.get("$composer");
        CbxFormGrid grid = (CbxFormGrid) composer.getView().getFellowIfAny("aprvStageRejects");
        // Copied into a list so the first selection can be read by index; only that first row is
        // rejected.
        List<Row> selRecords = new ArrayList<Row>(grid.getSelectedRows());
        DynamicEntity selRecord = null;
        if (CollectionUtils.isNotEmpty(selRecords)) {
            selRecord = ((BaseRow<DynamicEntity>) selRecords.get(0)).getData();

            if (selRecord != null) {
                // Stays null when no item is picked, when the picked item has no value, or when
                // its code is blank; the stage is then built with a null reason.
                String rejectReason = null;
                CbxCombobox rejectReasonComponent = (CbxCombobox) composer.getView().getFellowIfAny("rejectReasonCode");
                if (rejectReasonComponent != null && rejectReasonComponent.getSelectedItem() != null) {
                    String rejectReasonValue = null;
                    // Each combobox item's value is a code-list map, and its code is read under
                    // the combobox's own combo key.
                    if (rejectReasonComponent.getSelectedItem().getValue() != null) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> codelistItem = (Map<String, Object>) rejectReasonComponent.getSelectedItem().getValue();
                        rejectReasonValue = (String) codelistItem.get(rejectReasonComponent.getComboKey());
                    }

                    if (StringUtils.isNotBlank(rejectReasonValue)) {
                        // The item's label, not its code, is sent as the reason; the code only
                        // decides whether a reason counts. For example, an item labelled "Wrong
                        // price" with a blank code gives no reason.
                        rejectReason = rejectReasonComponent.getSelectedItem().getLabel();
                    }
                }

                // stageId and assigneeGroupId pass through ObjectUtils.toString, so a null becomes
                // an empty string; assigneeGroupType is cast directly and must be a Long or null.
                RejectStage context = new RejectStage(ObjectUtils.toString(selRecord.get("stageId")),
                        (Long) selRecord.get("assigneeGroupType"), ObjectUtils.toString(selRecord.get("assigneeGroupId")), rejectReason);
                Textarea comTex = (Textarea) composer.getView().getFellowIfAny("approvalComment");
                // An empty comment box leaves the comment unset.
                if (comTex != null && StringUtils.isNotEmpty(comTex.getValue())) {
                    context.setComment(comTex.getValue());
                }

                // Set custom field into working context
                Collection<Component> components = composer.getView().getFellows();
                for (Component component : components) {
                    // Only input components with the "cust" prefix are collected, each keyed by
                    // its id.
                    if (component instanceof InputElement && StringUtils.startsWith(component.getId(), CUST)) {
                        InputElement input = (InputElement) component;
                        // The date pattern is the "ui.format.date" setting of the user's working
                        // domain, and it is looked up again for every matching input.
                        String format = SystemConfigManager.getInstance().getConfigValue("ui.format.date",
                                AuthenticationUtil.getUserWorkingDomainId());
                        // A date input is parsed again from its displayed text into a DateTime;
                        // any other input passes its raw value unchanged.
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
                            // Each error becomes one line of the form label, colon, message.
                            errorStr.append(LabelManager.getInstance().getLabel((String) error.getParameters().get(LABEL_KEY),
                                    CbxUiUtils.getCurrentLocale()));
                            errorStr.append(":").append(" ");
                            errorStr.append(error.getErrorMessage());
                            errorStr.append("\n");
                        }
                        MessageUtil.error(errorStr.toString());
                        // Returning here keeps both popups open, so the user can correct the
                        // inputs and reject again.
                        return null;
                    } else {
                        // The refresh and the close are skipped after a failed rejection.
                        UIExceptionHandler.getInstance().handle(e);
                        return null;
                    }
                }

                // call action @RefreshDocAction
                if (MainWin.getCurrent().getMainPanel() != null && MainWin.getCurrent().getStatus() == MainWin.Status.FORM) {
                    BaseFormComposer formComposer = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
                    Map<String, Object> actCtx = new HashMap<>();
                    actCtx.put("$composer", formComposer);
                    ActionExecutor.execute("RefreshDocAction", null, actCtx);
                }

            }
            // The reject popup is closed first, then the "popupApproval" window found on the main
            // window.
            Window win = (Window) composer.getView();
            win.onClose();
            Window approvalWin = (Window) MainWin.getCurrent().getFellowIfAny("popupApproval");
            approvalWin.onClose();
        } else {
            // Uses the same no-selection warning label as the approve action; nothing is
            // dispatched or closed.
            String warningMsg = CbxUiUtils.getLabel("lbl.msg.warning.aprv.noneToApprove");
            MessageUtil.warning(warningMsg);
        }

        return null;
    }

}
