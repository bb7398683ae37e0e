/*
 * Builds a new forum thread after the inherited new-document processing. The thread gets priority
 * 0 and one new ForumMessage, which is both its original and its latest message, plus one
 * ForumReference. Both children are made by NewDocWorkerAction with the thread as parent. The
 * reference describes the context's current document when there is one, or holds NONE placeholders
 * when there is none.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.NewThread;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.List;

public class NewThreadAction extends NewDocAction<NewThread> {
    /**
     * Used as both referenceId and referenceModule when the thread has no current document.
     */
    private static final String NONE_REFERENCE = "NONE";
	
	@Override
	public void process(NewThread actionContext) throws ActionException {
	    // Runs before getDoc is read, so the fields below are set on whatever thread entity the
	    // inherited step leaves in the context.
	    super.process(actionContext);
	    DynamicEntity currentDoc = actionContext.getCurrentDoc();
		DynamicEntity thread = actionContext.getDoc();
		thread.put("priority", 0L);
		List<DynamicEntity> forumMessages  = new ArrayList<>();
		thread.put("forumMessages", forumMessages);
		// The empty list is attached before the worker runs, and the new message is added
		// afterwards, so the thread starts with exactly one message.
		NewDocWorkerAction  newDocWorkerAction  = new NewDocWorkerAction("ForumMessage", "forumMessages", thread, thread);
		newDocWorkerAction.execute();
        DynamicEntity message = newDocWorkerAction.getDoc();
        forumMessages.add(message);
        thread.put("originalMessage", message);
        thread.put("latestMessage", message);
        List<DynamicEntity> forumReferences  = new ArrayList<>();
        thread.put("forumReferences", forumReferences);
        // The reference is made the same way and added to forumReferences by hand, so the thread
        // also starts with one reference.
        NewDocWorkerAction  newDocWorkerAction2  = new NewDocWorkerAction("ForumReference", "forumMessages", thread, thread);
        newDocWorkerAction2.execute();
        DynamicEntity reference = newDocWorkerAction2.getDoc();
        forumReferences.add(reference);
        
        // A DataException from the module-code lookup is rethrown as ActionException 000002.
        if(currentDoc != null) {
        	String moduleCode = "";
        	try {
        		moduleCode = EntityDefManager.getModuleCodeByEntityName(currentDoc.getEntityName());
        	}catch(DataException e) {
        		throw new ActionException("000002", "Failed to load the document", e);
        	}
        	reference.put("referenceId", currentDoc.getId());
        	reference.put("referenceVersion", currentDoc.getEntityVersion());
        	reference.put("referenceModule", moduleCode);
        	reference.put("referenceNo", currentDoc.getReference());
        	
        }else {
        	// Only this branch sets referenceObject, and it uses a fixed referenceVersion of 1.
        	reference.put("referenceId", NewThreadAction.NONE_REFERENCE);
        	reference.put("referenceVersion", 1);
        	reference.put("referenceModule", NewThreadAction.NONE_REFERENCE);
        	reference.put("referenceNo", "<NONE>");
        	
        	reference.put("referenceObject", "<NONE>");
        }
        
	}
}
