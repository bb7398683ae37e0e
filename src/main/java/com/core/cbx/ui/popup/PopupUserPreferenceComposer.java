/*
 * Backs the user preference popup: before binding it reloads the signed-in user's record through
 * the action dispatcher, blanks its two password fields and makes it the popup's datasource. It
 * also registers the language dropdown options built from that record and reads the window
 * definition from the popup arguments. doAfterCompose and afterDataBinding only defer to the base
 * class.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.action.GetCodelistDataSourceAction;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * 弹出窗口：用户首选项
 * 
 */
public class PopupUserPreferenceComposer extends BasePopupComposer {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
    }

    @Override
    protected void beforeDataBinding() {
        DynamicEntity user = AuthenticationUtil.getUser().getUserEntity();
        String id = user.getId();
        DynamicEntity userDoc = null;
        try {
            // Loads the "user" document using the id and entity version of the signed-in user's
            // entity.
            LoadDoc loadDoc = new LoadDoc(id, user.getEntityVersion(), "user");
            ActionDispatcher.execute(loadDoc);
            userDoc = loadDoc.getDoc();
        } catch (ActionException e) {
            // The handler's result is thrown, so a failed load never reaches the lines below with
            // userDoc still null.
            throw UIExceptionHandler.getInstance().handle(e);
        }
        // Both fields are emptied so the bound password inputs open blank.
        userDoc.putValue("password", "");
        userDoc.putValue("confirmPassword", "");
        this.datasource = userDoc;
        GetCodelistDataSourceAction getCodelistDataSourceActionnew = new GetCodelistDataSourceAction();
        Map<String, Object> actContext = new HashMap<String, Object>();
        // The codelist action reads the field id and the main and current entity from this map;
        // both entity keys point at the user document.
        actContext.put("fieldId", "language");
        actContext.put("mainEntity", this.datasource);
        actContext.put("currentEntity", this.datasource);
        List<Object> list = (List<Object>) getCodelistDataSourceActionnew
                .execute(actContext);
        this.dropdownStores.put("language", list);
        winDef = (PopupCustomWinDef) arg.get("winDef");
    }

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

}
