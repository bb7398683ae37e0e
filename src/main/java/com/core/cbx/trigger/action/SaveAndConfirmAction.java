/*
 * Before a trigger document is saved and confirmed, turns its listener and action rows into
 * readable summary strings and stores them on the document. The parent preprocessing runs first,
 * then each summary is built from the numeric type codes of its child collection and written into
 * "eventStrList" and "actionStrList". The labels match the ones TriggerEventTypeCellRenderer shows
 * for the same codes.
 */
package com.core.cbx.trigger.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class SaveAndConfirmAction extends
		com.core.cbx.action.SaveAndConfirmAction{
	/**
	 * Written after each comma, so items come out separated by ", ".
	 */
	private static char ONE_SPACE = ' ';
	
	@Override
	protected void preprocess(SaveAndConfirm actionContext)
			throws ActionException {
		// The parent's preprocessing must run before the summary fields are added to the document.
		super.preprocess(actionContext);
		DynamicEntity doc = actionContext.getDoc();
		// A null result is stored when the document has no listeners, so the field is cleared
		// rather than left stale.
		doc.put("eventStrList", getEventStrList(doc));
		doc.put("actionStrList", getActionStrList(doc));
	}
	
	@SuppressWarnings("unchecked")
	private String getEventStrList(DynamicEntity doc){
		Collection<DynamicEntity> listerList=
				doc.getEntityCollection("listeners");
		// A null or empty collection returns null, not an empty string.
		if(CollectionUtils.isEmpty(listerList)){
			return null;
		}
		StringBuffer eventStrList=new StringBuffer();
		for(DynamicEntity lister:listerList){
          Long eventType=lister.getLong("eventType");
          // The separator is written before every item except the first; a code outside 1 to 4
          // adds no label, but the separator before it is still written.
          if(eventStrList.length()>0){
        	  eventStrList.append(",");
        	  eventStrList.append(ONE_SPACE);
		  }
          
          if(eventType.intValue()==1){
        	  eventStrList.append("Action Performed");
          }else if(eventType.intValue()==2){
        	  eventStrList.append("Field Changes");
          }else if(eventType.intValue()==3){
        	  eventStrList.append("Approval Field Changes");
          }else if(eventType.intValue()==4){
        	  eventStrList.append("CPM Field Changes");
          }
		}
		return eventStrList.toString();
	}
	
	@SuppressWarnings("unchecked")
	private String getActionStrList(DynamicEntity doc){
		Collection<DynamicEntity> actionList=
				doc.getEntityCollection("actions");
		if(CollectionUtils.isEmpty(actionList)){
			return null;
		}
		StringBuffer actionStrList=new StringBuffer();
		for(DynamicEntity action:actionList){
          Long actionType=action.getLong("actionType");
          if(actionStrList.length()>0){
        	  actionStrList.append(",");
        	  actionStrList.append(ONE_SPACE);
		  }
        
        // A code outside 1 to 3 adds no label, but its separator is still present.
        if(actionType.intValue()==1){
      	  actionStrList.append("CPM Task Update");
        }else if(actionType.intValue()==2){
      	  actionStrList.append("Send Notification");
        }else if(actionType.intValue()==3){
      	  actionStrList.append("Invoke API");
        }
		}
		return actionStrList.toString();
	}
	
}
