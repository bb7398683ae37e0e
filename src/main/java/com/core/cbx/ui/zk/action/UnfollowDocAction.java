/*
 * Unfollows the document shown in the current form. process dispatches an UnfollowDoc context
 * built from the document's id and stores the context's "result" value. getPromptMessage later
 * turns that stored result into a success or failure message.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.UnfollowDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class UnfollowDocAction extends FormUIAction {
    private static final String LABEL_UNFOLLOW_DOC_SUCCESS = "lbl.message.common.unfollowDocSuccess";
    private static final String LABEL_UNFOLLOW_DOC_FAILED  = "lbl.message.common.unfollowDocFail";
    
    @Override
    public void process(Map<String, Object> actionContext) throws ActionException {
        BaseFormComposer formComp = (BaseFormComposer) actionContext.get("$composer");
        
        DynamicEntity doc = (DynamicEntity) formComp.getDatasource();
        // Only the id is passed, so unsaved field edits in the form play no part.
        UnfollowDoc context = new UnfollowDoc(doc.getId());
        ActionDispatcher.execute(context);
        
        // The stored value is read back as a String by getPromptMessage.
        setResult(context.getResultValue("result"));
    }

    /**
     * Builds the prompt from the stored result. "3" selects the success label, "4" the failure
     * label, and an empty string means no label was chosen.
     */
    protected String getPromptMessage(Map<String, Object> actionContext) {
        String result = (String) getResult();
        String label = "";
        if(result.equals("3")){
            label = CbxUiUtils.getLabel(LABEL_UNFOLLOW_DOC_SUCCESS);
        }else if(result.equals("4")){
            label = CbxUiUtils.getLabel(LABEL_UNFOLLOW_DOC_FAILED);
        }
        return label;
    }
}
