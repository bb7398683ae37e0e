/*
 * Handles OK on the QC variant of the VPO shipment detail popup. After flushing the parent's
 * bindings and confirming a selection, it converts each selected row into a QC item through an
 * inheritance chain and appends it to the datasource's "qcItem" list. It then rebinds the parent
 * and closes the popup. Unlike the inspection variant, it runs no hierarchy check and never
 * touches the hierarchy control.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PopVpoShipDtlQcOkAction extends AbstractPopSelectedChecker implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");

        GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
        parentComp.getBinder().saveAll();

        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // Returns null with the popup still open when no row is selected.
        if (!super.checkRecordSelectedWhenClickOK(popupWin))
            return null;

        // When this grid is absent, nothing is added and the popup stays open.
        ViewGrid searchGrid = (ViewGrid) popupWin.getFellowIfAny("popVpoShipDtlQcGrid");
        if (searchGrid != null) {
            BaseGrid baseGrid = searchGrid.getSearchGrid();
            DynamicEntity qc = (DynamicEntity) composer.getDatasource();
            Collection<DynamicEntity> qcItems = BusinessUtil.getList(qc, "qcItem");
            // The "shipmentCheckList" template read here is passed to every row's chain.
            DynamicEntityImp shipmentChecklist = (DynamicEntityImp) qc.get("shipmentCheckList");
            for (Object data : baseGrid.getSelectedRecords()) {
                DynamicEntityImp popupItem = (DynamicEntityImp) data;
                qcItems.add(processByInheritance(popupItem, shipmentChecklist));
            }

            parentComp.dataBinding();

            popupWin.onClose();
        }

        return null;
    }

    /**
     * Chains up to three tasks in order: VPO, VPO shipment, then QC checklist template. The VPO
     * and shipment tasks are skipped when their id is null or empty. The result entity of the
     * executed chain is returned as the new QC item.
     */
    private DynamicEntity processByInheritance(DynamicEntityImp popupItem, DynamicEntityImp shipmentChecklist) {
        InheritanceTaskChain taskChain = new InheritanceTaskChain();
        DataInheritance inheritanceCtx = new DataInheritance();

        String vpoId = (String) popupItem.get("vpoId");
        String vpoShipId = (String) popupItem.get("vpoShipmentId");

        InheritanceTask task1 = null;
        if (StringUtils.isNotEmpty(vpoId)) {
            task1 = new InheritanceTask("QcItemAddVpoAction", vpoId, "Vpo", -1);
            taskChain.addTaskToChain(task1);
        }

        InheritanceTask task2 = null;
        if (StringUtils.isNotEmpty(vpoShipId)) {
            task2 = new InheritanceTask("QcItemAddVpoShipAction", vpoShipId, "VpoShip", -1);
            taskChain.addTaskToChain(task2);
        }

        InheritanceTask task3 = null;
        // Unlike the two tasks above, the template task is added unconditionally, so the
        // datasource must carry a "shipmentCheckList" entity.
        task3 = new InheritanceTask("QcItemAddQcTmplAction", shipmentChecklist.getId(), "QcChecklistTemplate", -1);
        taskChain.addTaskToChain(task3);

        inheritanceCtx.addInheritanceTaskChain(taskChain);
        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            // Dispatch failures are wrapped with the literal message "Add Error" rather than
            // passed through UIExceptionHandler.
            throw new UIException("Add Error", e);
        }

        return taskChain.getResultEntity();
    }

    @Override
    protected String getViewGridId() {
        // Same id as the grid looked up in execute.
        return "popVpoShipDtlQcGrid";
    }

}
