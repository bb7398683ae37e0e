/*
 * Deletes selected QC item rows and carries the delete flag over to the check-list grid with id
 * qcItemCheckList and to each item's qcItemCheckList entities. execute runs the grid's own delItem
 * first. It then calls toggleRowDelete for each selected row, so the flag carried over is the one
 * each row holds after delItem.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Row;

public class DelQcItemCheckListAction implements UIAction
{

    @Override
    public Object execute(Map<String, Object> actContext)
    {
        Object grid = actContext.get("$target");
        if (grid != null)
        {
            BaseGrid bGrid = (BaseGrid) grid;
            bGrid.delItem(actContext);
            BaseFormComposer bFC = (BaseFormComposer) actContext.get("$composer");
            // getFellowIfAny gives null when the view has no component with that id. In that case
            // only the grid delete happens.
            BaseGrid itemCheckListGrid = (BaseGrid) bFC.getView().getFellowIfAny("qcItemCheckList");
            if (itemCheckListGrid != null)
            {
                delQcItemCheckLists(bGrid, itemCheckListGrid);
            }
        }
        else
        {
            MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.canNotGetGrid"));
        }
        return null;
    }

    private void delQcItemCheckLists(BaseGrid bGrid, BaseGrid itemCheckListGrid)
    {
        Set<Row> rows = bGrid.getSelectedRows();
        // With no selected rows, there is nothing to carry over.
        if (rows.size() < 1)
        {
            return;
        }

        for (Row r : rows)
        {
            toggleRowDelete(r, itemCheckListGrid);
        }
    }

    /**
     * If the item row reports deleted, every check-list grid row and each of the item's check-list
     * entities is set back to not deleted. Otherwise all of them are marked deleted. All grid rows
     * change, whichever item they belong to, so with several selected rows the last one processed
     * decides the grid flags.
     */
    public void toggleRowDelete(Row r, BaseGrid itemCheckListGrid)
    {
        BaseRow bRow = (BaseRow) r;
        boolean flag = bRow.isDeleted();
        DynamicEntity qcItem = (DynamicEntity) bRow.getData();
        List<Component> itemCheckListRows = itemCheckListGrid.getRows().getChildren();
        Collection<DynamicEntity> qcItemCheckLists = BusinessUtil.getList(
                qcItem, "qcItemCheckList");
        if (flag)
        {
            for (Component itemCL : itemCheckListRows)
            {
                ((BaseRow) itemCL).setDeleted(false);
            }

            for (DynamicEntity qcItemCheckList : qcItemCheckLists)
            {
                qcItemCheckList.setUnDeleted();
            }

        }
        else
        {
            for (Component itemCL : itemCheckListRows)
            {
                ((BaseRow) itemCL).setDeleted(true);
            }

            for (DynamicEntity qcItemCheckList : qcItemCheckLists)
            {
                qcItemCheckList.setDeletedEntity();
            }
        }
    }

}
