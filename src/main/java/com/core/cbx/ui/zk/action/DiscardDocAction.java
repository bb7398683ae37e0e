/*
 * Discards the current document, taking a separate path for one that was never saved. The isNew
 * flag in the action context must be present, because each step unboxes it directly. A new
 * document is handled entirely in preprocess by a redirect. The process, postprocess and prompt
 * steps pass through to the base class only for saved documents.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.DiscardDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;

public class DiscardDocAction extends AbstractReloadDocAction<DiscardDoc>
{
    @Override
    protected DiscardDoc buildContext(DynamicEntity doc)
    {
        return new DiscardDoc(doc);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext)
    {
        return null;
    }

    @Override
    protected void preprocess(Map<String, Object> actionContext)
    {
        super.preprocess(actionContext);
        Boolean isNew = (Boolean) actionContext.get("isNew");
        // For a new document, the close confirmation is cleared and the browser is sent to /entry/
        // plus the module path and the bookmark. For example, request path /order with bookmark
        // abc gives /entry/order#abc.
        if (isNew){
            Desktop desktop = Executions.getCurrent().getDesktop();
            String naviModuleId = StringUtils.substringAfter(desktop.getRequestPath(), "/");
            String bookmark = desktop.getBookmark();
            Clients.confirmClose(null);
            Executions.sendRedirect("/entry/"+naviModuleId+"#" + bookmark);
        }
    }

    @Override
    protected void process(Map<String, Object> actionContext)
            throws ActionException
    {
        Boolean isNew = (Boolean) actionContext.get("isNew");
        // A new document skips the inherited process step, so no discard runs for it.
        if (!isNew)
        {
            super.process(actionContext);
        }

    }
    @Override
    protected void postprocess(Map<String, Object> actionContext)
    {
        Boolean isNew = (Boolean) actionContext.get("isNew");
        // The inherited post-processing is skipped for a new document, which has already been
        // redirected.
        if (!isNew)
        {
            super.postprocess(actionContext);
        }

    }

    @Override
    protected void popupPromptWin(Map<String, Object> actionContext)
    {
        Boolean isNew = (Boolean) actionContext.get("isNew");
        // The prompt window is shown only for a saved document.
        if (!isNew)
        {
            super.popupPromptWin(actionContext);
        }
    }

}
