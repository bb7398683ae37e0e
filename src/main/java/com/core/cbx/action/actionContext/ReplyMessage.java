/*
 * New-document context for the given entity name that also carries a thread entity and a reply
 * message entity, both null until their setters are called.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class ReplyMessage extends NewDoc {
    private DynamicEntity thread;
    private DynamicEntity replyMessage;

    public ReplyMessage(String entityName) {
        super(entityName);
    }

    public DynamicEntity getThread() {
        return thread;
    }

    public void setThread(DynamicEntity thread) {
        this.thread = thread;
    }

    public DynamicEntity getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(DynamicEntity replyMessage) {
        this.replyMessage = replyMessage;
    }
}
