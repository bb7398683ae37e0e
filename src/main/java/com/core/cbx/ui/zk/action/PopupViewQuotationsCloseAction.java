/*
 * Closes the quotations popup, first refreshing the main form when the popup's datasource is a
 * Brief entity. The brief is reloaded by id and version into the main panel's form composer, and
 * it is locked if the context's lockDoc value asks for it. The popupVqGrid model then decides how
 * the popup closes. An empty or null model closes it at once, a model holding any modified row
 * asks the user to confirm, and any other model closes it directly.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.actionContext.LockDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;

public class PopupViewQuotationsCloseAction implements UIAction {

    public Object execute(Map<String, Object> actContext) {
        boolean needPoppMessage = false;

        GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
        final PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
        DynamicEntity dataSource = (DynamicEntity) popupComposer.getDatasource();
        // The reload and optional lock run before the grid is inspected, so they happen even when
        // the popup then closes immediately.
        if ("Brief".equals(dataSource.getEntityName())) {


            loadLatestBriefToDataBinding(dataSource);
            // Boolean.valueOf on a String gives true only for "true", ignoring case. A missing
            // lockDoc entry gives null and so false, leaving the brief unlocked.
            lockBriefIfNeed(Boolean.valueOf((String) actContext.get("lockDoc")), dataSource);
        }
        BaseGrid searchGrid = (BaseGrid) plw.getFellowIfAny("popupVqGrid");
        ListModelList<DynamicEntity> listModel = (ListModelList<DynamicEntity>) searchGrid.getModel();
        List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();

        // CollectionUtils.isEmpty treats a null model the same as an empty one, so neither case
        // prompts the user.
        if (CollectionUtils.isEmpty(listModel)) {
            plw.onClose();
            return null;
        }

        CollectionUtils.addAll(selectedList, listModel.toArray(new DynamicEntity[listModel.size()]));
        // when user select without click add button
        for (DynamicEntity entity : selectedList) {
            // One modified row is enough to require confirmation, so the scan stops at the first
            // one found.
            if (entity.isModifiedEntity()) {
                needPoppMessage = true;
                break;
            }
        }
        if (needPoppMessage) {
            String label = CbxUiUtils.getLabel("lbl.popup.message.leaveWithoutSave");
            String popupTitle = CbxUiUtils.getLabel("lbl.popup.title.information");
            // The message box answers through the listener after execute has already returned.
            // Only YES closes the popup; NO leaves it open with its edits.
            org.zkoss.zhtml.Messagebox.show(label, popupTitle, new Messagebox.Button[] {
                    Messagebox.Button.YES, Messagebox.Button.NO }, Messagebox.EXCLAMATION, new EventListener<Messagebox.ClickEvent>() {
                    public void onEvent(Messagebox.ClickEvent event) throws Exception {
                        if (Messagebox.Button.YES.equals(event.getButton())) {
                            plw.onClose();
                        }
                    }
                });
        } else {
            plw.onClose();
        }
        return null;
    }

    /**
     * Dispatches a LoadDoc for the given id and version, then passes the result to the form
     * composer stored under "$c" on the main panel. The datasource is replaced only when a
     * docEntity result exists, but the form is rebound either way. An ActionException goes to the
     * UI handler and is not rethrown, so the caller carries on.
     */
    public static void loadLatestBriefToDataBinding(DynamicEntity dataSource){
        LoadDoc loadDoc = new LoadDoc(dataSource.getId(),
                dataSource.getEntityVersion(), "brief");
        try {
            ActionDispatcher.execute(loadDoc);
            GenericComposer formComposer = (GenericComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
            if (loadDoc.getResultValue("docEntity") != null){
                formComposer.setDatasource((Map<String, Object>) loadDoc
                        .getResultValue("docEntity"));
            }
            formComposer.dataBinding();
        } catch (ActionException e) {
            UIExceptionHandler.getInstance().handle(e);
        }
    }

    /**
     * Only a true flag dispatches the LockDoc. A failed lock is passed to the UI handler rather
     * than rethrown.
     */
    public static void lockBriefIfNeed(boolean  flag, DynamicEntity entity){
              if (flag== true){
                  LockDoc lockDoc = new LockDoc(entity.getId(),"brief");
                  try {
                      ActionDispatcher.execute(lockDoc);
                  } catch (ActionException e) {
                      UIExceptionHandler.getInstance().handle(e);
                  }
              }
    }



}
