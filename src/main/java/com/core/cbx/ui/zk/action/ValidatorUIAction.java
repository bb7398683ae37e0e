/*
 * Base class for actions that validate a document. process finds the document to check and wraps
 * it in a ValidatorService tagged with the subclass's UI action id. It then puts that context in
 * the action map and dispatches it.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ValidatorService;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

abstract class ValidatorUIAction extends AbstractUIAction {

    @Override
    protected void process(Map<String, Object> actContext) throws ActionException {
        DynamicEntity doc = getValidatedData(actContext);
        ValidatorService vsa = new ValidatorService(doc);
        vsa.setUiActionId(getUiActionId());

        // The context is stored under "actionLayerContext" before dispatch, so it is in the map
        // even if dispatch throws.
        actContext.put("actionLayerContext", vsa);
        ActionDispatcher.execute(vsa);

    }

    abstract String getUiActionId();

    /**
     * A popup validates its parent's document and a form validates its own; any other composer, or
     * none, gives null, which is still passed to ValidatorService.
     */
    protected DynamicEntity getValidatedData(Map<String, Object> actContext) {
        DynamicEntity doc = null;
        Object o = actContext.get("$composer");
        if (o instanceof BasePopupComposer) {
            GenericComposer parentComp = (GenericComposer) ((BasePopupComposer) o).getParentComposer();
            doc = (DynamicEntity) parentComp.getDatasource();
        } else if (o instanceof BaseFormComposer) {
            doc = (DynamicEntity) ((BaseFormComposer) o).getDatasource();
        }
        return doc;
    }
}
