/*
 * Behaves as AddExtItemAction: the execute override only forwards the action context to the
 * superclass and returns its result.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.Map;

public class ChangeSpecAction extends AddExtItemAction {

    private static final CNTLogger log = LogFactory.getLogger(ChangeSpecAction.class);
    @Override
    public Object execute(Map<String, Object> actContext) {
        return super.execute(actContext);
    }
}
