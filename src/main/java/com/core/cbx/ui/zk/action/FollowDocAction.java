/*
 * Follows the form's current document: process wraps the composer's datasource in a FollowDoc
 * context, dispatches it and stores its "result" value, and getPromptMessage later reads that
 * stored value to choose a localized message.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.FollowDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class FollowDocAction extends FormUIAction {
	private static final String LABEL_FOLLOW_DOC_SUCCESS = "lbl.message.common.followDocSuccess";
	private static final String LABEL_FOLLOW_DOC_FAILED = "lbl.message.common.followDocFail";
	
	@Override
	public void process(Map<String, Object> actionContext)
			throws ActionException {
	    BaseFormComposer formComp = (BaseFormComposer)actionContext.get("$composer");
	    DynamicEntity doc = (DynamicEntity)formComp.getDatasource();
	    FollowDoc context = new FollowDoc(doc,true);
	    ActionDispatcher.execute(context);
	    setResult(context.getResultValue("result"));
	}
	
 	protected String getPromptMessage(Map<String, Object> actionContext) {
 		
 	    // Relies on process having run first: the result must be a non-null String. "1" gives the
 	    // success text, "2" the failure text, and any other value an empty string.
 	    String result = (String)getResult();
 	    String label = "";
 	    if(result.equals("1"))
 	    	label = CbxUiUtils.getLabel(LABEL_FOLLOW_DOC_SUCCESS);
 	    else if(result.equals("2"))
 	    	label = CbxUiUtils.getLabel(LABEL_FOLLOW_DOC_FAILED);
 	    return label;
 	}

}
