/*
 * Action context that holds a module name and has no document of its own.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;

public class GetModuleMainEntity extends BaseActionContext {

    private final String module;

    public GetModuleMainEntity(String module) {
        // Passes fixed values to BaseActionContext, so every instance starts with the same base
        // state whatever the module.
        super("system", "system", 1);
        this.module = module;
    }

    public String getModule() {
        return module;
    }

    /**
     * Always null, so code reading the reference info of this context must handle null.
     */
    @Override
    public ReferenceInfo getReferenceInfo() {
        return null;
    }
}
