/*
 * Deletes the stored entity behind the view definition carried in the context and sets the result
 * "success". A null context raises code 010021 and a missing view definition code 010024, while
 * data-layer failures during deletion become code 010023.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RemoveViewDefinition;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.view.entity.ViewDefinition;

public class RemoveViewDefinitionAction extends BaseAction<RemoveViewDefinition> implements Transactional {

    public void process(RemoveViewDefinition actionContext) throws ActionException {
        if (actionContext == null) {
            throw new ActionException("010021", "Can not pass empty parameters.");
        }

        try {
            ViewDefinition viewDefinition = actionContext.getViewDefinition();
            if (viewDefinition == null) {
                // Not caught by the block below, which handles only DataException, so this code
                // reaches the caller as is.
                throw new ActionException("010024", "Can not found record.");
            }

            DynamicEntity viewEntity = viewDefinition.getEntity();
            DynamicEntityModel.deleteEntity(viewEntity);

            // Set only after deleteEntity returns without error.
            actionContext.setResult("result", "success");
        } catch (DataException e) {
            throw new ActionException("010023", "Failed to remove view definition.", e);
        }
    }

    /**
     * The empty body replaces the base class's post-authorization behavior for this action.
     */
    @Override
    protected void postAuthorize(RemoveViewDefinition actionContext) throws ActionException {
        // do nothing here.
    }

}
