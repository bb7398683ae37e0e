/*
 * Saves the form's document through the reload flow of AbstractReloadDocAction, using a SaveDoc
 * context by default. When the document was new before the save and the context that ran is a
 * SaveDoc, the saved document is then locked for the module id given in the action context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.actionContext.LockDoc;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class BaseSaveDocAction<T extends BaseActionContext> extends AbstractReloadDocAction<T> {

    @Override
    protected void process(Map<String, Object> actionContext) throws ActionException {
        BaseFormComposer composer = (BaseFormComposer) actionContext.get("$composer");
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        // check the document is new
        boolean docIsNew = datasource.isNewEntity();

        super.process(actionContext);

        // The context that actually ran is read back from "actionLayerContext", so a subclass
        // whose buildContext returns a different type skips the lock.
        BaseActionContext context = (BaseActionContext) actionContext.get("actionLayerContext");
        datasource = (DynamicEntity) composer.getDatasource();
        if (docIsNew && context instanceof SaveDoc) {
            // Lock document
            LockDoc lockDoc = new LockDoc(datasource.getId(), (String) actionContext.get("moduleId"));
            ActionDispatcher.execute(lockDoc);
        }
    }

    @Override
    protected T buildContext(DynamicEntity datasource) {
        // The cast is unchecked, so a subclass that uses a T other than SaveDoc must override this
        // method.
        return (T) new SaveDoc(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        return LabelManager.getInstance().getLabel("lbl.message.common.saveDoc", CbxUiUtils.getCurrentLocale());
    }

    

}
