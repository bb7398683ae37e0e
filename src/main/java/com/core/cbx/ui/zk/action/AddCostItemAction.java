/*
 * Adds an editable cost item row to a form grid. addItem asks the action layer, through NewDoc,
 * for a new entity named after the grid's entity name. It marks the entity editable and appends it
 * to the grid. process wraps that step and the binder save in timing, and logs each duration in
 * milliseconds.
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

public class AddCostItemAction extends AbstractUIAction {

    private final CNTLogger log = LogFactory.getLogger(AddCostItemAction.class);

    @Override
    public void process(Map<String, Object> actContext) {
        StopWatch stopWatch = new StopWatch();

        CbxFormGrid grid = (CbxFormGrid) actContext.get("$target");
        if (grid != null) {
            stopWatch.start();
            this.addItem(grid);
            stopWatch.stop();
            // StopWatch.getTime gives the elapsed milliseconds for the row creation alone.
            log.info("grid.addItem: " + stopWatch.getTime());

            // reset is required before the second start, since commons-lang StopWatch will not
            // restart a stopped watch.
            stopWatch.reset();
            stopWatch.start();
            GenericComposer c = (GenericComposer) grid.getAttribute("composer");
            if (c != null) {
                c.getBinder().saveComponent(grid);
            }
            stopWatch.stop();
            log.info("bindgrid: " + stopWatch.getTime());
        } else {
            // A missing grid only logs a warning; nothing is thrown and no row is added.
            log.warn("UI Grid Exception", "Can not get grid!");
        }
    }

    public DynamicEntity addItem(CbxFormGrid grid) {
        String entityName = grid.getEntityName();
        // A grid without an entity name fails before any action is dispatched.
        if (entityName == null) {
            throw new UIException("Grid Entity name is null!");
        }

        NewDoc actionContext = new NewDoc(entityName);

        try {
            ActionDispatcher.execute(actionContext);
        } catch (ActionException e) {
            // An action-layer failure is rethrown as the handler's UI exception, so no row is
            // added.
            throw UIExceptionHandler.getInstance().handle(e);
        }
        DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");
        // The new entity is flagged editable before it is added, so the grid receives it with that
        // flag set.
        newDoc.put("isEditable", true);
        return grid.addItem(newDoc);
    }
}
