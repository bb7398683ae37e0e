/*
 * Backs a reject popup opened from an approval popup. It copies the parent composer's approver
 * list into the grid datasource, and fills a reject reason dropdown from a code list book named by
 * the selected approver row. beforeDataBinding has to run first, because it sets
 * availableApprovers, stageId and the datasource that afterDataBinding and the row-select listener
 * rely on. Selection is tracked on the approver maps themselves through a "$seld" key.
 * clearSelectFlag strips that key from every row before the newly chosen row is flagged. Code
 * lists are loaded through ActionDispatcher using the current user's domain id.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadCodeListByBookName;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.BindingListModelList;

public class PopupApprovalRejectComposer extends BasePopupComposer implements
        PopupApprovalStageApproverComposer {

    private static final long serialVersionUID = 1L;
    /**
     * Key read from the first approver map to set stageId.
     */
    private static final String STAGE_ID = "stageId";
    /**
     * Used both as the grid component id and as the datasource key holding the approver list.
     */
    private static final String GRID_ID = "aprvStageRejects";
    private static final String REJECT_REASON_ID = "rejectReasonCode";
    
    /**
     * Rows shown in the grid; a row carries "$seld" set to true while it is the chosen one.
     */
    private List<Map<String, Object>> availableApprovers    = new ArrayList<Map<String, Object>>();
    private long                  assigneeGroupType;
    private String                assigneeGroupId;
    private String                stageId;
    private String                aprvProfileId;
    
    public String getAssigneeGroupId() {
        return assigneeGroupId;
    }
    
    public long getAssigneeGroupType() {
        return assigneeGroupType;
    }
    
    public String getStageId() {
        return stageId;
    }
    
    public void setAssigneeGroupId(String assigneeGroupId) {
        this.assigneeGroupId = assigneeGroupId;
    }
    
    public void setAssigneeGroupType(long assigneeGroupType) {
        this.assigneeGroupType = assigneeGroupType;
    }
    
    public void setStageId(String stageId) {
        this.stageId = stageId;
    }
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
    }
    
    @Override
    public void beforeDataBinding() {
        // The opener passes itself under "$composer", and it must be a PopupApprovalComposer or
        // the cast throws.
        PopupApprovalComposer parentComposer = (PopupApprovalComposer) getArg("$composer");
        availableApprovers = parentComposer.getAvailableApprovers();
        // With no approvers, datasource, stageId and aprvProfileId keep whatever values they
        // already had.
        if (CollectionUtils.isNotEmpty(availableApprovers)) {
            aprvProfileId = parentComposer.getAprvProfileId();
            // Only the first approver decides the stage; ObjectUtils.toString turns a missing
            // value into "".
            stageId = ObjectUtils.toString(availableApprovers.get(0).get(STAGE_ID));
            datasource = new HashMap<String, Object>();
            datasource.put(GRID_ID, availableApprovers);
            datasource.put("approvalComment", "");
        }
    }
    
    @Override
    public void afterDataBinding() {
        // The view must contain this combobox, since it is used without a null check. It is filled
        // at once so that a single preselected approver shows reasons before any click.
        final CbxCombobox rejectReasonComponent = (CbxCombobox) view.getFellowIfAny(REJECT_REASON_ID);
        rejectReasonComponent.setModel(new BindingListModelList(defaultDropdownList(), true));
        
        CbxFormGrid grid = (CbxFormGrid) view.getFellowIfAny(GRID_ID);
        if (grid != null) {
            // The event data is the BaseRow whose selection changed, and the target is the grid.
            grid.addEventListener("onRowSelect", new EventListener() {
                
                @Override
                public void onEvent(Event event) throws Exception {
                    boolean selected = ((BaseRow) event.getData()).isSelected();
                    List selRecords = new ArrayList(((CbxFormGrid) event.getTarget()).getSelectedRecords());
                    List<DynamicEntity> codelistItems = new ArrayList();
                    
                    // On a select, the reasons come from the first selected record's
                    // rejectReasonCode, which names the code list book. On a deselect,
                    // codelistItems stays empty, so the dropdown is emptied.
                    if (CollectionUtils.isNotEmpty(selRecords) && selected) {
                        String rejectReason = ObjectUtils.toString(((DynamicEntity) selRecords.get(0)).get("rejectReasonCode"));
                        codelistItems = getCodeList(rejectReason);
                        // Flags on all rows are cleared before the first selected record is
                        // flagged, so only that record carries "$seld".
                        clearSelectFlag();
                        ((DynamicEntity) selRecords.get(0)).put("$seld", true);
                    } else {
                        clearSelectFlag();
                    }
                    
                    rejectReasonComponent.setModel(new BindingListModelList(codelistItems, true));
                    // Reloads the combobox through the binder so it shows the new model.
                    getBinder().loadComponent(rejectReasonComponent);
                }
            });
        }
    }
    
    private List<DynamicEntity> defaultDropdownList() {
        // Applies only to exactly one approver already flagged "$seld"; a missing flag counts as
        // false. For example, one flagged row gives its code list, while two rows give an empty
        // list.
        if (availableApprovers.size() == 1 && MapUtils.getBooleanValue(availableApprovers.get(0), "$seld", false)) {
            // The approver map must be a DynamicEntity here for the cast to work.
            String rejectReason = ObjectUtils.toString(((DynamicEntity) availableApprovers.get(0)).get("rejectReasonCode"));
            return getCodeList(rejectReason);
        }
        return new ArrayList<DynamicEntity>();
    }
    
    public String getAprvProfileId() {
        return aprvProfileId;
    }
    
    public List<Map<String, Object>> getAvailableApprovers() {
        return availableApprovers;
    }
    
    private List<DynamicEntity> getCodeList(String codeListBookName) {
        List<DynamicEntity> codelistItems = new ArrayList<DynamicEntity>();
        // A null or empty book name returns an empty list without dispatching any action.
        if (StringUtils.isNotEmpty(codeListBookName)) {
            LoadCodeListByBookName context = new LoadCodeListByBookName(codeListBookName, AuthenticationUtil.getUser().getDomainId());
            try {
                ActionDispatcher.execute(context);
            } catch (ActionException e) {
                // The failure is handed to UIExceptionHandler and not rethrown, so the method
                // still returns, usually with the empty list.
                UIExceptionHandler.getInstance().handle(e);
            }
            if (context.getResultValue("result") != null) {
                codelistItems = (List<DynamicEntity>) context.getResultValue("result");
            }
        }
        
        return codelistItems;
    }
    
    /**
     * Removes "$seld" from every approver row, leaving the other entries in each row untouched.
     */
    private void clearSelectFlag() {
        if (CollectionUtils.isNotEmpty(availableApprovers)) {
            for (Map<String, Object> record : availableApprovers) {
                record.remove("$seld");
            }
        }
    }
}
