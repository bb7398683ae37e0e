/*
 * Opens the vendor quotes popup for a brief after trying to take the document lock, and refreshes
 * the brief when the popup closes. A brief that is locked and has unsaved changes is refused with
 * a save-first message. The lock result is kept in isLockDoc. It is written into the popup's
 * close-button action and read again by the close listener, which reloads the brief into data
 * binding and relocks it when needed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.GetDocLock;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;

/**
 * Brief's View Quotes action <br>
 * View Quotes current doc
 * 
 *
 */
public class BriefViewQuotesAction implements UIAction {

    public static final String DOC_LOCK_KEY = "lockDoc";

    /**
     * Set true only when GetDocLock reports success. The close listener reads this field when the
     * popup closes, not a copy taken when the listener is registered.
     */
    boolean isLockDoc = false;

    @Override
    public Object execute(Map<String, Object> actContext) {
        BaseFormComposer composer = (BaseFormComposer) (BaseFormComposer) actContext.get("$composer");
        DynamicEntity entity = (DynamicEntity) composer.getDatasource();
        // Refuses when the brief is both locked and modified, so the user saves first; no lock is
        // taken and no popup opens.
        if (StringUtils.equals(ObjectUtils.toString(entity.get("lockingStatus"))
                        , "$locked") && entity.isFullEntityModified()) {
            String title = CbxUiUtils.getLabel("lbl.message.common.infomation");
            MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.please.save.document.first"), title);
            return null;
        }
        GetDocLock docLockContext = new GetDocLock(entity);
        try {
            ActionDispatcher.execute(docLockContext);
            if (docLockContext.getResultValue("result").equals(true)) {
                isLockDoc = true;
            }
        } catch (ActionException e) {
            // A lock failure is reported but does not stop the popup from opening, and isLockDoc
            // keeps its current value.
            UIExceptionHandler.getInstance().handle(e);
        }

        OpenPopupWinAction popupWin = new OpenPopupWinAction();
        actContext.put("winId", "popupVendorQuotes");
        actContext.put("notProcessFormat", true);
        // Example: after a successful lock the value is
        // close:PopupViewQuotationsCloseAction,lockDoc=true.
        actContext.put("replaceBtnAction", "close:PopupViewQuotationsCloseAction,lockDoc="+isLockDoc);
        popupWin.execute(actContext);

        // Looks the popup up by the winId just put in the context, so OpenPopupWinAction must have
        // attached it to the main window before the listener is added.
        PopupCustomWin win = (PopupCustomWin) MainWin.getCurrent().getFellowIfAny("popupVendorQuotes");
        win.addEventListener(Events.ON_CLOSE, new EventListener<Event>() {
            public void onEvent(Event event) throws Exception {
                BaseFormComposer composer = (BaseFormComposer) (BaseFormComposer) event.getTarget().getParent().getAttribute("$c");
                DynamicEntity briefEntity = (DynamicEntity) composer.getDatasource();
                PopupViewQuotationsCloseAction.loadLatestBriefToDataBinding(briefEntity);
                PopupViewQuotationsCloseAction.lockBriefIfNeed(isLockDoc, briefEntity);
            }
        });
        return null;
    }

}
