/*
 * Deprecated base for form actions that dispatch a subclass-built context and then set an item's
 * offer price. preprocess pushes the bound UI values into the datasource and records under "isNew"
 * whether the document was new. process builds the context, stores it under "actionLayerContext",
 * dispatches it and then dispatches ItemSetOfferPrice for the datasource's "itemId" entity. If the
 * first dispatch throws, the offer price step does not run.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.actionContext.ItemSetOfferPrice;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

import org.zkoss.zk.ui.Executions;

/**
 * Abstract class of the specific UI activities commonly used on BaseFormComposer. Contains preprocess(), process(), and postprocess()
 * overridden from {@link FormUIAction}.
 * 
 * @deprecated
 */
@Deprecated
public abstract class BaseVqUiAction extends FormUIAction{
    
    /**
     * Key in the action context for the newness flag recorded in preprocess.
     */
    public static final String FLAG_IS_NEW = "isNew";
    
    @Override
    protected void preprocess(Map<String, Object> actContext) {
        BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
        // Saving the binder first puts the on-screen edits into the datasource before its newness
        // is checked and it is dispatched.
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        boolean isNewDoc = datasource.isNewEntity();
        actContext.put(FLAG_IS_NEW, isNewDoc);
    }
    
    @Override
    public void process(Map<String, Object> actContext) throws ActionException {
        BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        BaseActionContext actionContext = buildContext(datasource);
        // Stored so that later steps can reach the context that ran.
        actContext.put("actionLayerContext", actionContext);
        ActionDispatcher.execute(actionContext);

        itemSetOfferPrice(datasource);
    }

    @Override
    protected void postprocess(Map<String, Object> actContext) {
        if (Boolean.TRUE.equals(actContext.get(FLAG_IS_NEW))) {
            BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
            MainWin mainWin = (MainWin) Executions.getCurrent().getDesktop().getFirstPage().getFellow("mainWin");
           
            DynamicEntity savedEntity = (DynamicEntity) composer.getDatasource();
        }
    }
    
    /**
     * Subclasses supply the action-layer context for the datasource being processed.
     */
    protected abstract BaseActionContext buildContext(DynamicEntity datasource);
    
    protected void itemSetOfferPrice(DynamicEntity datasource) throws ActionException {
        // A null datasource skips the offer price step; a null "itemId" is still passed to
        // ItemSetOfferPrice.
        if(datasource != null) {
            DynamicEntity itemEntity = (DynamicEntity) datasource.get("itemId");
            ItemSetOfferPrice itemSetOfferPrice = new ItemSetOfferPrice(itemEntity, datasource);
            ActionDispatcher.execute(itemSetOfferPrice);
        }
    }
}
