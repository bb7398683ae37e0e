/*
 * Deletes the open form's document and then closes the form. Bindings are saved, a DeleteDoc
 * context is built from the datasource and dispatched, and a success message is shown. Dismissing
 * that message runs CloseFormAction with a new context that holds only the composer.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DeleteDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class DeleteDocAction implements UIAction
{

    /**
     * Subclasses can override this to supply another context; execute dispatches whatever it
     * returns.
     */
    protected DeleteDoc buildContext(DynamicEntity datasource)
    {
        return new DeleteDoc(datasource);
    }


    @Override
    public Object execute(final Map<String, Object> actContext)
    {
        final BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        DeleteDoc deleteDoc = buildContext(datasource);
        try
        {
            ActionDispatcher.execute(deleteDoc);
            MessageUtil.info(CbxUiUtils.getLabel(getSucessMessage()), new EventListener()
            {
                @Override
                public void onEvent(Event event) throws Exception
                {
                    // A new map is built because the listener runs later, once the user dismisses
                    // the message.
                    Map<String, Object> actCtx = new HashMap<String, Object>();
                    actCtx.put("$composer", composer);
                    ActionExecutor.execute("CloseFormAction", null, actCtx);
                }

            });
            return null;
        }
        catch (Exception e)
        {
            throw new UIException("000004", e);
        }

    }

    /**
     * This literal is passed to getLabel as the key; subclasses can override it.
     */
    protected String getSucessMessage()
    {
        return "Deleted document success!";
    }

}
