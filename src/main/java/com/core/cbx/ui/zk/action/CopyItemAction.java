/*
 * Copies the selected rows of a grid into the form's document through a data inheritance task.
 * process runs only when getInheritanceId gives a non-empty id, which subclasses supply.
 * processByInheritance builds one task with the datasource as destination and each selected record
 * as a source, then dispatches it. It passes the result to the extra-update hooks, then clears the
 * selection and refreshes the grid.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class CopyItemAction extends AbstractUIAction {
    public final CNTLogger logger = LogFactory.getLogger(CopyItemAction.class);

    @Override
    public void process(Map<String, Object> actContext) {
        String inheritanceId = getInheritanceId();
        // The base id is null, so this class on its own only logs an error and copies nothing.
        if (StringUtils.isNotEmpty(inheritanceId)) {
            processByInheritance(actContext);
        }
    }

    protected Object processByInheritance(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        DynamicEntity entity = (DynamicEntity) composer.getDatasource();
        // The grid must arrive in the context under "$target"; the copy destination is the
        // composer's datasource.
        BaseGrid grid = (BaseGrid) actContext.get("$target");
        Set<Object> records = grid.getSelectedRecords();
        logger.debug("selected records " + records);
        // With no selection, the user gets an info message and nothing is dispatched.
        if (CollectionUtils.isEmpty(records)) {
            logger.warn("Copy Error", "No data was found for copy.");
            String msg = CbxUiUtils.getLabel("lbl.message.common.plsChooseRecords");
            MessageUtil.info(msg);
            return null;
        }
        DataInheritance inheritanceCtx = new DataInheritance();
        // One task carries every selected record as a source, in the set's iteration order.
        InheritanceTask task = new InheritanceTask(getInheritanceId(), null, entity, true);
        for (Object rd : records) {
            task.addSrcEntity((DynamicEntity) rd);
        }
        inheritanceCtx.addInheritanceTask(task);
        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            throw new UIException("Copy Error", e);
        }
        // The hooks run only after a successful dispatch, because a failed dispatch throws before
        // this line.
        extraUpdateByContext(actContext,task.getResultEntity());
        // clear selected
        grid.clearCheckAll();
        // re-set the model to refresh the grid
        grid.setModel(grid.getModel());
        return null;
    }

    /**
     * Hook for subclasses to adjust the copied result; empty by default.
     */
    protected void processExtraUpdate(DynamicEntity resultEntity) {
    }

    /**
     * The default passes only the result entity on; override this to use the action context as
     * well.
     */
    protected void extraUpdateByContext(Map<String, Object> actContext,DynamicEntity resultEntity){
    	processExtraUpdate(resultEntity);
    }
    /**
     * Subclasses return their inheritance id. The base logs an error and returns null, which
     * process treats as nothing to do.
     */
    protected String getInheritanceId() {
        logger.error("Inheritance Error", "This method should be overwriten by sub class for inheritance");
        return null;
    }
}
