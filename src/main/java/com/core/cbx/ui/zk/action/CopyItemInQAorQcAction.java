/*
 * Copies selected grid rows into a parent entity stored on the grid rather than into the form
 * datasource, then rebuilds the grid from the copied result. processByInheritance reads
 * "parentEntity" from the grid's attributes and dispatches one inheritance task with the selected
 * rows as sources. It then runs processExtraUpdate and refills the grid's model from the
 * collection named by getCollectionField.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zul.ListModelList;

public class CopyItemInQAorQcAction extends CopyItemAction{
    
    @SuppressWarnings("unchecked")
    @Override
    protected Object processByInheritance(Map<String, Object> actContext) {
        BaseGrid grid = (BaseGrid) actContext.get("$target");
        Set<Object> records = grid.getSelectedRecords();
        logger.debug("selected records " + records);
        // An empty selection shows a warning and stops before any dispatch.
        if (CollectionUtils.isEmpty(records)) {
            logger.warn("Copy Error", "No data was found for copy.");
            String msg = CbxUiUtils.getLabel("lbl.message.common.plsChooseRecords");
            MessageUtil.warning(msg);
            return null;
        }
        // Without a "parentEntity" attribute, the copy is skipped with no message.
        Object parentEntity = grid.getAttribute("parentEntity");
        if(parentEntity==null){
            return null;
        }
        DataInheritance inheritanceCtx = new DataInheritance();
        InheritanceTask task = new InheritanceTask(getInheritanceId(), null, (DynamicEntity)parentEntity, true);
        for (Object rd : records) {
            task.addSrcEntity((DynamicEntity) rd);
        }
        inheritanceCtx.addInheritanceTask(task);
        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            // Action failures are converted by the UI exception handler and rethrown.
            throw UIExceptionHandler.getInstance().handle(e);
        }
        // processExtraUpdate is called directly here, so extraUpdateByContext overrides do not
        // take part in this path.
        DynamicEntity copiedItem = task.getResultEntity();
        processExtraUpdate(copiedItem);
        // The grid model must be a ListModelList; it is cleared and refilled in place so the grid
        // shows the result's collection.
        ListModelList<Object> model = (ListModelList<Object>) grid.getModel();
        model.clear();
        model.addAll(BusinessUtil.getList(copiedItem, getCollectionField()));
        return null;
    }
    /**
     * Subclasses name the result collection to show in the grid; the base logs an error and
     * returns null.
     */
    protected String getCollectionField(){
        logger.error("Copy Error", "This method should be overwriten by sub class for get back the grid records.");
        return null;

    }

}
