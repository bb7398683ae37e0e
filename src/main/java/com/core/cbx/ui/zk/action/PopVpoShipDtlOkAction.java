/*
 * Handles OK on the popup that lists VPO shipment detail rows by turning each selected row into a
 * new inspection check item. The parent form's bindings are flushed first, then two gates must
 * pass: a row must be selected and the inherited hierarchy uniqueness check must succeed. Each
 * selected row is fed through processByInheritance and the result is appended to the datasource's
 * "inspectCheckItem" list. After that the parent rebinds, the main window's merchandise hierarchy
 * control is locked if the datasource now has a hierarchy, and the popup closes.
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
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.HclGroup;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class PopVpoShipDtlOkAction extends AbstractPopSelectedChecker implements UIAction {

    @Override
    public Object execute(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");

        GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
        // Pushes the parent form's current field values into its entity before any check, so those
        // edits are in place before items are appended and the parent is rebound.
        parentComp.getBinder().saveAll();

        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        // With nothing selected, execution stops here and returns null, and the popup stays open.
        if (!super.checkRecordSelectedWhenClickOK(popupWin))
            return null;

        try {
            // A false result also leaves the popup open. An ActionException from the check is
            // rethrown as a UIException with code "000004".
            boolean res = hierarchyUniqueCheck(actContext);
            if (!res)
                return null;
        } catch (ActionException e) {
            throw new UIException("000004", e);
        }

        // If the grid is not found, nothing is added, the parent is not rebound and the popup is
        // not closed.
        ViewGrid searchGrid = (ViewGrid) popupWin.getFellowIfAny("popVpoShipDtlGrid");
        if (searchGrid != null) {
            BaseGrid baseGrid = searchGrid.getSearchGrid();
            DynamicEntity inspectCheck = (DynamicEntity) composer.getDatasource();
            Collection<DynamicEntity> inspectItems = BusinessUtil.getList(inspectCheck, "inspectCheckItem");
            // The datasource's "checkList" template is read once and shared by every row's chain.
            // It may be null, in which case the template task is left out.
            DynamicEntityImp itemCheckList = (DynamicEntityImp) inspectCheck.get("checkList");
            // Each selected record yields exactly one appended item, in the order
            // getSelectedRecords returns them.
            for (Object data : baseGrid.getSelectedRecords()) {
                DynamicEntityImp popupItem = (DynamicEntityImp) data;
                inspectItems.add(processByInheritance(popupItem, itemCheckList));
            }

            parentComp.dataBinding();

            // The hierarchy control is disabled only when both the component exists and the
            // datasource holds a "merchandiseHierarchy" value. Otherwise it is left as it was.
            Component hierarchy = MainWin.getCurrent().getFellowIfAny("merchandiseHierarchy");
            DynamicEntity mh = (DynamicEntity) inspectCheck.get("merchandiseHierarchy");
            if (hierarchy != null && mh != null) {
                ((HclGroup) hierarchy).setDisabled(true);
            }

            popupWin.onClose();
        }

        return null;
    }

    /**
     * Builds one task chain of up to four tasks in a fixed order: VPO, VPO shipment, VPO item,
     * then checklist template. A task is skipped when its id is null or empty. For example, a row
     * with a vpoId and a vpoShipmentId but no vpoItemId, and no template, yields the chain Vpo
     * then VpoShip. The chain runs through ActionDispatcher and its result entity becomes the new
     * item. Failures are converted by UIExceptionHandler.
     */
    private DynamicEntity processByInheritance(DynamicEntityImp popupItem, DynamicEntityImp itemCheckList) {
        InheritanceTaskChain taskChain = new InheritanceTaskChain();
        DataInheritance inheritanceCtx = new DataInheritance();

        String vpoId = (String) popupItem.get("vpoId");
        String vpoShipId = (String) popupItem.get("vpoShipmentId");
        String vpoItemId = (String) popupItem.get("vpoItemId");

        InheritanceTask task1 = null;
        if (StringUtils.isNotEmpty(vpoId)) {
            task1 = new InheritanceTask("itemAddVpo", vpoId, "Vpo", -1);
            taskChain.addTaskToChain(task1);
        }

        InheritanceTask task2 = null;
        if (StringUtils.isNotEmpty(vpoShipId)) {
            task2 = new InheritanceTask("itemAddVpoShip", vpoShipId, "VpoShip", -1);
            taskChain.addTaskToChain(task2);
        }

        InheritanceTask task3 = null;
        if (StringUtils.isNotEmpty(vpoItemId)) {
            task3 = new InheritanceTask("itemAddVpoItem", vpoItemId, "VpoItem", -1);
            taskChain.addTaskToChain(task3);
        }

        InheritanceTask task4 = null;
        if (itemCheckList != null) {
            task4 = new InheritanceTask("inspItemAddTmpl", itemCheckList.getId(), "QcChecklistTemplate", -1);
            taskChain.addTaskToChain(task4);
        }

        // add taskChain into DataInheritance
        inheritanceCtx.addInheritanceTaskChain(taskChain);

        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }

        return taskChain.getResultEntity();
    }

    @Override
    protected String getViewGridId() {
        // Must match the grid id looked up in execute, since the inherited selection check uses
        // it.
        return "popVpoShipDtlGrid";
    }
}
