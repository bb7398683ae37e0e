/*
 * Deletes the inbox messages selected in a search window after the user confirms. execute reads
 * the selection into a field, warns if it is empty, and opens an OK/Cancel box. The box's listener
 * later reads that field. On OK it dispatches a DelInbox context built from the records' ids,
 * refreshes the message count and reruns the simple search.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DelInbox;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;

public class DeleteInboxMessageAction implements UIAction
{

    /**
     * Set by execute and read by the confirm listener after execute returns, so it holds the
     * selection of this instance's latest call.
     */
    private Set<DynamicEntity> selectedRecords;

    @Override
    public Object execute(Map<String, Object> actContext)
    {
        final SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
        // A grid without a model has no records to pick from, so the action returns silently.
        if (searchWin.getSearchGrid().getModel() == null)
        {
            return null;
        }
        selectedRecords = searchWin.getSearchGrid().getSelectedRecords();
        // An empty or null selection gives a warning, and no confirm box is shown.
        if (CollectionUtils.isEmpty(selectedRecords))
        {
            MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.common.batch.noSelectDoc"));
            return null;
        }
        Messagebox.show(CbxUiUtils.getLabel("lbl.message.inbox.del.confirm"),
                CbxUiUtils.getLabel("lbl.popup.title.warning"), Messagebox.OK
                        + Messagebox.CANCEL, Messagebox.EXCLAMATION, new EventListener()
                {

                    @Override
                    public void onEvent(Event evt) throws InterruptedException
                    {
                        // The id list is built on every answer, including Cancel, but only OK
                        // dispatches it.
                        List delInboxIdList = new ArrayList();
                        for (DynamicEntity delInbox : selectedRecords)
                        {
                            delInboxIdList.add(delInbox.getId());
                        }
                        DelInbox delInboxContext = new DelInbox(delInboxIdList);
                        if (evt.getName().equals("onOK"))
                        {
                            try
                            {
                                ActionDispatcher.execute(delInboxContext);
                                // The count is refreshed before the search reruns, so both reflect
                                // the deletion.
                                CbxUiUtils.refreshMessageCount(MainWin
                                        .getCurrent());
                                searchWin.doSimpleSearch(null);
                            }
                            catch (Exception e)
                            {
                                // The handler turns the exception into the one that is thrown from
                                // the listener.
                                throw UIExceptionHandler.getInstance()
                                        .handle(e);
                            }
                        }
                    }

                });
        return null;
    }

}
