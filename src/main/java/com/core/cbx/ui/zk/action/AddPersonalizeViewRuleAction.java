/*
 * Adds a blank row to the target grid and has BaseViewCopyAction fill it through ActionExecutor,
 * passing the row under "newItem" in the shared action map. It then saves the grid through the
 * composer's binder and logs both step times in milliseconds.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.Map;

import org.apache.commons.lang.time.StopWatch;

public class AddPersonalizeViewRuleAction extends AbstractUIAction {
    private final CNTLogger log = LogFactory.getLogger(AddPersonalizeViewRuleAction.class);

    @Override
    public void process(Map<String, Object> actContext) {
        StopWatch stopWatch = new StopWatch();

        CbxFormGrid grid = (CbxFormGrid) actContext.get("$target");
        if (grid != null) {
            stopWatch.start();
            this.addItem(grid, actContext);
            stopWatch.stop();
            log.info("grid.addItem: " + stopWatch.getTime());

            stopWatch.reset();
            // The watch is reset above before this start, since a stopped commons-lang StopWatch
            // cannot be started again.
            stopWatch.start();
            GenericComposer c = (GenericComposer) grid.getAttribute("composer");
            if (c != null) {
                c.getBinder().saveComponent(grid);
            }
            stopWatch.stop();
            log.info("bindgrid: " + stopWatch.getTime());
        } else {
            log.warn("UI Grid Exception", "Can not get grid!");
        }
    }

    public void addItem(CbxFormGrid grid, Map<String, Object> actContext) {
        DynamicEntity newItem = grid.addItem();
        // The row must be in the map before the copy action runs, because that action receives the
        // same map.
        actContext.put("newItem", newItem);
        ActionExecutor.execute(BaseViewCopyAction.class.getSimpleName(), "", actContext);
    }

}
