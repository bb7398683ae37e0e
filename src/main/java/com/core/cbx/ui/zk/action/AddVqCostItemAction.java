/*
 * Adds an editable VQ cost item row to a form grid. addItem runs a NewDoc action for the grid's
 * entity name and marks the returned entity editable before the grid appends it. process times the
 * row creation and then the binder save, logging each in milliseconds. A missing grid is only
 * logged.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.Map;

import org.apache.commons.lang.time.StopWatch;

public class AddVqCostItemAction extends AbstractUIAction {

    private final CNTLogger log = LogFactory.getLogger(AddVqCostItemAction.class);

    @Override
    public void process(Map<String, Object> actContext) {
        StopWatch stopWatch = new StopWatch();

        CbxFormGrid grid = (CbxFormGrid) actContext.get("$target");
        if (grid != null) {
            stopWatch.start();
            this.addItem(grid);
            stopWatch.stop();
            // getTime reports the elapsed milliseconds for creating the row.
            log.info("grid.addItem: " + stopWatch.getTime());

            // Reset before restarting, because a stopped commons-lang StopWatch cannot be started
            // again.
            stopWatch.reset();
            stopWatch.start();
            GenericComposer c = (GenericComposer) grid.getAttribute("composer");
            if (c != null) {
                // The save runs only when the grid carries a "composer" attribute.
                c.getBinder().saveComponent(grid);
            }
            stopWatch.stop();
            log.info("bindgrid: " + stopWatch.getTime());
        } else {
            log.warn("UI Grid Exception", "Can not get grid!");
        }
    }

    public DynamicEntity addItem(CbxFormGrid grid) {
        String entityName = grid.getEntityName();
        // A null entity name throws before NewDoc is dispatched.
        if (entityName == null) {
            throw new UIException("Grid Entity name is null!");
        }

        NewDoc actionContext = new NewDoc(entityName);

        try {
            ActionDispatcher.execute(actionContext);
        } catch (ActionException e) {
            // An ActionException becomes the handler's UI exception and no row is added.
            throw UIExceptionHandler.getInstance().handle(e);
        }
        DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");
        // The editable flag is set before the entity is handed to the grid.
        newDoc.put("isEditable", true);
        return grid.addItem(newDoc);
    }

}
