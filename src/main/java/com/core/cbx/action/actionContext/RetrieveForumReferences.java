/*
 * Action context under the "system" identity that carries a single thread id string, fixed at
 * construction.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

public class RetrieveForumReferences extends BaseActionContext {
    private final String threadId;

    public RetrieveForumReferences(String threadId) {
        super("system", "system", 1);
        this.threadId = threadId;
    }

    public String getThreadId() {
        return threadId;
    }
}
