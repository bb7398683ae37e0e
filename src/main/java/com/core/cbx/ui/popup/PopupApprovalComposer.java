/*
 * Drives the approval-history popup. With no selectProfileId in arg, both binding hooks take the
 * first profile of the aprvEntList argument as current, mark it current if its status is pending,
 * and make it the datasource. afterDataBinding also fills the popApprovalHistory grid with the
 * whole list. For a pending profile it fetches the available stage assignee groups, and it hides
 * the approve and reject buttons when approval is not possible. refreshBanding rebinds the
 * aprvStage grid and header fields for a given profile and recomputes button visibility. The
 * approver-choice popup reads this state through the getters.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListAvailableStageAssigneeGroup;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.renderer.CbxDateTimeLabelRenderer;
import com.core.cbx.ui.zk.cul.renderer.CbxLabelRenderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.impl.XulElement;

/**
 * 包 名 称：com.core.cbx.ui.popup 功能描述：审批信息弹出窗口
 */
public class PopupApprovalComposer extends BasePopupComposer {

    /**
     * Id of the stage grid fellow that gridBanding fills.
     */
    public static final String GRID_ID = "aprvStage";
    /**
     * arg key of the profile list; index 0 is taken as the current profile.
     */
    private static final String APPROVAL_LIST = "aprvEntList";
    /**
     * serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Serves both as the arg key whose presence skips first-profile selection and as the query
     * parameter name in gridBanding.
     */
    private static final String SELECT_PROFILE_ID = "selectProfileId";
    private static final String PENDING = "pending";
    private static final String APPROVE_BTN_ID = "approve";
    private static final String REJECT_BTN_ID = "reject";
    
    private static final String SECTION_DATE_FIELD_ID = "createdOn";
    private static final String SECTION_DOCVER_FIELD_ID = "docVersion";
    private static final String SECTION_NAME_FIELD_ID = "name";
    private static final String SECTION_STATUS_FIELD_ID = "status";
    
    private String aprvProfileId;
    /**
     * Becomes true when the chosen profile is pending and is never set back to false in this
     * class.
     */
    private boolean isCurrentProfile = false;
    private DynamicEntity aprvProfile;
    /**
     * Stays null until a lookup runs. PopupApprovalApproveComposer holds this same list and adds
     * or removes $seld on its maps.
     */
    private List<Map<String, Object>> availableApprovers;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
    }

    @Override
    protected void beforeDataBinding() {
        // A non-empty selectProfileId skips this block, leaving aprvProfileId, aprvProfile and the
        // datasource unset by this hook.
        String selectProfileId = (String) arg.get(SELECT_PROFILE_ID);
        if (StringUtils.isEmpty(selectProfileId)) {
            @SuppressWarnings("unchecked")
            List<DynamicEntity> aprovEntList = (List<DynamicEntity>) arg.get(
                    APPROVAL_LIST);
            // A missing or empty list leaves the profile fields unset; afterDataBinding then hides
            // the buttons.
            if (CollectionUtils.isNotEmpty(aprovEntList)) {
                DynamicEntity aprovEnt = aprovEntList.get(0);
                aprvProfileId = aprovEnt.getId();
                aprvProfile = aprovEnt;
                // Only an exact, case-sensitive "pending" marks the profile current. A null status
                // becomes an empty string and does not.
                if (StringUtils.equals(ObjectUtils.toString(aprvProfile.get("status")), PENDING)) {
                    isCurrentProfile = true;
                }
                this.setDatasource(aprvProfile);
            }
        }
    }

    @Override
    protected void afterDataBinding() {

        // Repeats the first-profile selection from beforeDataBinding, after giving the history
        // grid the full list.
        String selectProfileId = (String) arg.get(SELECT_PROFILE_ID);
        // 审批历史
        if (StringUtils.isEmpty(selectProfileId)) {
            @SuppressWarnings("unchecked")
            List<DynamicEntity> aprovEntList = (List<DynamicEntity>) arg.get(
                    APPROVAL_LIST);
            // The history grid shows every profile in aprvEntList, the current one at index 0
            // included.
            BaseGrid grid = (BaseGrid) this.getView().getFellowIfAny("popApprovalHistory");
            grid.setModel(new BindingListModelList<DynamicEntity>(aprovEntList, true));

            // With no profiles there is nothing to approve, so both buttons are hidden and the
            // rest of the method, refreshBanding included, is skipped.
            if (CollectionUtils.isEmpty(aprovEntList)) {
                XulElement approveBtn = (XulElement) view.getFellowIfAny(APPROVE_BTN_ID); // 审批通过(approve)
                XulElement rejectBtn = (XulElement) view.getFellowIfAny(REJECT_BTN_ID); // 审批拒绝(reject)
                approveBtn.setVisible(false); // 不显示
                rejectBtn.setVisible(false); // 不显示
                return;
            }
            DynamicEntity aprovEnt = aprovEntList.get(0);
            aprvProfileId = aprovEnt.getId();
            aprvProfile = aprovEnt;
            if (StringUtils.equals(ObjectUtils.toString(aprvProfile.get("status")), PENDING)) {
                isCurrentProfile = true;
            }
            this.setDatasource(aprvProfile);
        }
        // 当最后一条审批信息的状态为待审批时，获取可用审批步骤集合
        if (isCurrentProfile) {
            ListAvailableStageAssigneeGroup context = new ListAvailableStageAssigneeGroup(
                    aprvProfileId);
            try {
                // A failed action goes to the UI exception handler, and the RESULT_SET value is
                // still read from the context afterwards.
                ActionDispatcher.execute(context);
            } catch (ActionException e) {
                UIExceptionHandler.getInstance().handle(e);
            }
            availableApprovers = (List<Map<String, Object>>) context
                    .getResultValue("RESULT_SET");
            // Exactly one available row is preselected with $seld. With two or more rows, the user
            // picks one in the approver popup, whose grid listener moves the flag.
            if (CollectionUtils.isNotEmpty(availableApprovers) && availableApprovers.size() == 1) {
                availableApprovers.get(0).put("$seld", true);
            }
        }
        // 可用审批步骤为空时屏蔽审批按钮
        if (!isCurrentProfile || CollectionUtils.isEmpty(availableApprovers)) {
            XulElement approveBtn = (XulElement) view.getFellowIfAny(APPROVE_BTN_ID); // 审批通过(approve)
            XulElement rejectBtn = (XulElement) view.getFellowIfAny(REJECT_BTN_ID); // 审批拒绝(reject)
            approveBtn.setVisible(false); // 不显示
            rejectBtn.setVisible(false); // 不显示
        }
        // 数据绑定
        if (StringUtils.isNotEmpty(aprvProfileId)) {
            refreshBanding(aprvProfile);
        }
    }

    public String getAprvProfileId() {

        return aprvProfileId;
    }

    public List<Map<String, Object>> getAvailableApprovers() {

        return availableApprovers;
    }

    public boolean getIsCurrentProfile() {

        return isCurrentProfile;
    }
    
    public DynamicEntity getAprvProfile() {

        return aprvProfile;
    }
    
    /**
     * Queries listAprvProfile with the profile id under selectProfileId. An empty result leaves
     * the aprvStage grid's previous model in place, and a DataException is passed to the UI
     * exception handler.
     */
    private void gridBanding(String aprvProfileId) {
    	
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put(SELECT_PROFILE_ID, aprvProfileId);
    	try {
			List<DynamicEntity> dataList = DynamicEntityModel.findByQuery("listAprvProfile", params);
			if (CollectionUtils.isNotEmpty(dataList)) {
				BaseGrid grid = (BaseGrid) view.getFellowIfAny(GRID_ID);
				grid.setModel(new BindingListModelList<DynamicEntity>(dataList, true));
			}
		} catch (DataException e) {
			UIExceptionHandler.getInstance().handle(e);
		}
    }
    
    /**
     * Copies createdOn, docVersion, name and status from the profile into fellows of the same ids,
     * choosing the setter by component type. Fellows of other types, or absent ones, are left
     * untouched.
     */
    private void sectionBanding(Map<String, Object> actContext) {
    	
    	Component createdOn = view.getFellowIfAny(SECTION_DATE_FIELD_ID);
    	// createdOn must hold a DateTime, which is rendered through the date-time label renderer.
    	if (createdOn instanceof CbxLabel) {
    		CbxLabelRenderer renderer = new CbxDateTimeLabelRenderer();
    		((CbxLabel)createdOn).setValue(renderer.render((CbxLabel)createdOn, (DateTime)actContext.get(SECTION_DATE_FIELD_ID)));
    	}
    	
    	Component docVersion = view.getFellowIfAny(SECTION_DOCVER_FIELD_ID);
    	// docVersion becomes text first, and a Longbox needs that text to parse as a long. For
    	// example, "3" gives 3, while a null value becomes "" and Long.valueOf throws
    	// NumberFormatException.
    	String docVersionVal = ObjectUtils.toString(actContext.get(SECTION_DOCVER_FIELD_ID));
    	if (docVersion instanceof Longbox) {
    		((Longbox)docVersion).setValue(Long.valueOf(docVersionVal));
    	} else if (docVersion instanceof CbxLabel) {
    		((CbxLabel)docVersion).setValue(docVersionVal);
    	}
    	
    	Component name = view.getFellowIfAny(SECTION_NAME_FIELD_ID);
    	// name and status are cast straight to String, so the profile must hold them as strings.
    	String nameVal = (String) actContext.get(SECTION_NAME_FIELD_ID);
    	if (name instanceof Textbox) {
    		((Textbox)name).setValue(nameVal);
    	} else if (name instanceof CbxLabel) {
    		((CbxLabel)name).setValue(nameVal);
    	}
    	
    	Component status = view.getFellowIfAny(SECTION_STATUS_FIELD_ID);
    	String statusVal = (String) actContext.get(SECTION_STATUS_FIELD_ID);
    	if (status instanceof Textbox) {
    		((Textbox)status).setValue(statusVal);
    	} else if (status instanceof CbxLabel) {
    		((CbxLabel)status).setValue(statusVal);
    	}
    	
    }
    
    /**
     * Makes the given, non-null profile current and rebinds the stage grid and header fields. It
     * then recomputes button visibility from that profile's status.
     */
    public void refreshBanding(DynamicEntity aprvProfile) {
    	
    	aprvProfileId = aprvProfile.getId();
    	this.aprvProfile = aprvProfile;
    	// isCurrentProfile is not updated here, so getIsCurrentProfile keeps the value set by the
    	// binding hooks.
    	gridBanding(aprvProfileId);
    	sectionBanding(this.aprvProfile);
    	
    	// 可用审批步骤为空时屏蔽审批按钮
        if (StringUtils.equals(ObjectUtils.toString(aprvProfile.get("status")), PENDING) && !CollectionUtils.isEmpty(availableApprovers)) {
            XulElement approveBtn = (XulElement) view.getFellowIfAny(APPROVE_BTN_ID); // 审批通过(approve)
            XulElement rejectBtn = (XulElement) view.getFellowIfAny(REJECT_BTN_ID); // 审批拒绝(reject)
            approveBtn.setVisible(true);
            rejectBtn.setVisible(true);
        } else {
            XulElement approveBtn = (XulElement) view.getFellowIfAny(APPROVE_BTN_ID); // 审批通过(approve)
            XulElement rejectBtn = (XulElement) view.getFellowIfAny(REJECT_BTN_ID); // 审批拒绝(reject)
            approveBtn.setVisible(false); // 不显示
            rejectBtn.setVisible(false); // 不显示
        }
    	
    }
}
