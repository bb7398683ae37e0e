/*
 * Backs the approver-choice popup opened over the approval popup. beforeDataBinding takes the
 * parent PopupApprovalComposer from arg under $composer. If the parent has available approvers, it
 * builds a new map datasource with that list as the aprvStageApproves rows and an empty
 * approvalComment. afterDataBinding wires the grid so that a row selection first clears $seld from
 * every approver map and then sets it on the first selected record. The list is the parent's own
 * object, so flag changes made here are visible to the parent.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class PopupApprovalApproveComposer extends BasePopupComposer implements PopupApprovalStageApproverComposer {

    private static final long serialVersionUID = 1L;
    private static final String STAGE_ID = "stageId";
    private static final String STAGE_GRID_FIELD_ID = "aprvStageApproves";
    private static final String STAGE_COMMENT_FIELD_ID = "approvalComment";
    
    /**
     * Starts empty, but beforeDataBinding replaces it with the parent's list reference, which is
     * null when the parent never ran its approver lookup.
     */
    private List<Map<String, Object>> availableApprovers = new ArrayList<Map<String, Object>>();
    /**
     * This field and assigneeGroupId are written only through the interface setters and read only
     * through the getters in this class.
     */
    private long assigneeGroupType;
    private String assigneeGroupId;
    private String stageId;
    private String aprvProfileId;
    
    @Override
    public String getAssigneeGroupId() {
        return assigneeGroupId;
    }

    @Override
    public long getAssigneeGroupType() {
        return assigneeGroupType;
    }

    @Override
    public String getStageId() {
        return stageId;
    }

    @Override
    public void setAssigneeGroupId(String assigneeGroupId) {
        this.assigneeGroupId = assigneeGroupId;
    }

    @Override
    public void setAssigneeGroupType(long assigneeGroupType) {
        this.assigneeGroupType = assigneeGroupType;
    }

    @Override
    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        
        super.doAfterCompose(comp);
    }
    
    @Override
    protected void beforeDataBinding() {

        // The parent fills its approver list in its own afterDataBinding, so this popup must be
        // built after that. Before then the list is null and nothing below runs.
        PopupApprovalComposer parentComposer = (PopupApprovalComposer) this.getArg("$composer");
        availableApprovers = parentComposer.getAvailableApprovers();
        if (CollectionUtils.isNotEmpty(availableApprovers)) {
            aprvProfileId = parentComposer.getAprvProfileId();
            // The stage id comes from the first approver row. For example, rows for stages S1 then
            // S2 give S1.
            stageId = ObjectUtils.toString(availableApprovers.get(0).get(STAGE_ID));
            // The datasource is replaced only when approvers exist; with none, it is left
            // unchanged.
            datasource = new HashMap<String, Object>();
            datasource.put(STAGE_GRID_FIELD_ID, availableApprovers);
            datasource.put(STAGE_COMMENT_FIELD_ID, "");
        }
    }

    @Override
    public void afterDataBinding() {
        
        CbxFormGrid grid = (CbxFormGrid) view.getFellowIfAny(STAGE_GRID_FIELD_ID);
        // Without a fellow named aprvStageApproves, no selection listener is attached.
        if (grid != null) {
            grid.addEventListener("onRowSelect", new EventListener() {
                @SuppressWarnings({ "unchecked", "rawtypes" })
                @Override
                public void onEvent(Event arg) throws Exception {
                    // The selection is copied into a new list before it is inspected.
                    List selRecords = new ArrayList(((CbxFormGrid) arg.getTarget()).getSelectedRecords());
                    new ArrayList();
                    // Clearing before setting leaves a single marked row: selecting B after A
                    // removes A's flag and sets B's. An empty selection only clears.
                    if (CollectionUtils.isNotEmpty(selRecords)) {
                        clearSelectFlag();
                        ((DynamicEntity) selRecords.get(0)).put("$seld", true);
                    } else {
                        clearSelectFlag();
                    }
                }
            });
        }
    }
    
    public String getAprvProfileId() {
        return aprvProfileId;
    }
    
    public List<Map<String, Object>> getAvailableApprovers() {
        return availableApprovers;
    }
    
    /**
     * Removes $seld from each approver map. A null or empty list makes this a no-op.
     */
    private void clearSelectFlag() {
        if (CollectionUtils.isNotEmpty(availableApprovers)) {
            for (Map<String, Object> record : availableApprovers) {
                record.remove("$seld");
            }
        }
    }
}
