/*
 * Copies a personalization view's base view into the new item by running a single "baseViewCopy"
 * inheritance task. It then rewrites the copied "view" sub-entity so that it belongs to the
 * current user, keeps the base view's id and name, is typed "PersonalizeView" and starts at
 * revision 1. Finally the target grid is unchecked and reloaded.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.Map;

/**
 * Base view copy action.
 * 
 * <p>Copies the base {@link ViewDefinition} of a personalization view into a new personalization view
 * by executing one {@link DataInheritance}.
 * 
 */
public class BaseViewCopyAction extends CopyItemAction {

    /** {@inheritDoc} */
    @Override
    protected String getInheritanceId() {
        return "baseViewCopy";
    }
    
    /** {@inheritDoc} */
    @Override
    protected Object processByInheritance(Map<String, Object> actContext) {
        GenericComposer composer = (GenericComposer) actContext.get("$composer");
        DynamicEntity dataSource = (DynamicEntity) actContext.get("newItem");
        DynamicEntity personalizeView = (DynamicEntity) composer.getDatasource();
        // "$target" must be the BaseGrid that lists the copies; it is reloaded at the end.
        BaseGrid grid = (BaseGrid) actContext.get("$target");

        // create new personalization view
        String baseViewId = personalizeView.getString("baseView");
        // get base view
        ViewDefinition viewDef = CbxUiUtils.getViewDefinitionById(baseViewId);
        // The inheritance task copies from the base view's entity, not from the personalization
        // view.
        DynamicEntity viewEntity = viewDef.getEntity();
        String viewName = viewEntity.getString("name");
        // copy view
        DataInheritance inheritanceCtx = new DataInheritance();
        InheritanceTask task = new InheritanceTask(this.getInheritanceId(), viewEntity, dataSource, true);
        inheritanceCtx.addInheritanceTask(task);

        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            // A failed copy becomes an unchecked UIException, so the fields are not reset and the
            // grid is not reloaded.
            throw new UIException("Error occured while inheritance view entity", e); //$NON-NLS-1$
        }

        // Set createUser,createUserName,updateUser,updateUserName,revision again.
        // Previously some values exist in base view copied (ex: created user), but they need correct again
        String currentUserName = AuthenticationUtil.getUser().getUsername();
        DynamicEntity resulteEntity = task.getResultEntity();
        // The copied view sits under "view" in the task's result entity, which is where the resets
        // below are applied.
        DynamicEntity copiedViewEntity = resulteEntity.<DynamicEntity> getEntity("view");

        copiedViewEntity.put("createUserName", AuthenticationUtil.getUser().getDisplayUsername());
        copiedViewEntity.put("updateUserName", AuthenticationUtil.getUser().getDisplayUsername());
        copiedViewEntity.put("createUser", currentUserName);
        copiedViewEntity.put("updateUser", currentUserName);
        copiedViewEntity.put("baseViewId", baseViewId);
        copiedViewEntity.put("name", viewName);
        copiedViewEntity.put("viewType", "PersonalizeView");
        // The revision is written into the original-value map rather than as a current value, so
        // the copy's baseline revision is 1.
        copiedViewEntity.getOriginalValueMap().put("revision", 1);
        // Runs after the resets, so any changes it makes to the result entity are applied on top
        // of them.
        extraUpdateByContext(actContext, resulteEntity);

        // The check-all state is cleared before the model is set again, so no selection carries
        // over to the reloaded rows.
        grid.clearCheckAll();
        // reload data for the grid
        grid.setModel(grid.getModel());
        
        return null;
    }

}
