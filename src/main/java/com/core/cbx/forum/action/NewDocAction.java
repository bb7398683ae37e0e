/*
 * Extends the generic new-document action so that a newly created forum thread starts with one
 * message. After the parent action has built the document, a ForumThread (matched
 * case-insensitively) gets priority 0, a forumMessages list and a ForumMessage child created
 * through NewDocWorkerAction. That child goes into the list and is stored as both originalMessage
 * and latestMessage. Other entity names get only the parent's work.
 */
package com.core.cbx.forum.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewDocAction extends com.core.cbx.action.NewDocAction<NewDoc> {
    @Override
    public void process(NewDoc actionContext) throws ActionException {
        super.process(actionContext);

        String entityName = actionContext.getEntityName();

        if (StringUtils.equalsIgnoreCase(entityName, "ForumThread")) {
            DynamicEntity thread = actionContext.getDoc();

            // Stored as a Long because IconsCellRenderer reads priority with getLong and shows the
            // high-priority icon only above 0.
            thread.put("priority", 0L);
            
            List<DynamicEntity> forumMessages = new ArrayList<DynamicEntity>();
            thread.put("forumMessages", forumMessages);
            
            NewDocWorkerAction newDocWorkerAction = new NewDocWorkerAction("ForumMessage", 
                    "forumMessages", thread, thread);
            newDocWorkerAction.execute();
            DynamicEntity message = newDocWorkerAction.getDoc();
            
            forumMessages.add(message);
            
            thread.put("originalMessage", message);
            thread.put("latestMessage", message);            
        }
        
    }
}
