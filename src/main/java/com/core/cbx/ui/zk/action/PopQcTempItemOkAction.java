/*
 * Handles OK on the QC template item popup. Each non-null record selected in the popup grid
 * becomes a new ItemCheckList entity added to the "itemCheckList" list of the check item passed as
 * the popup's "doc" argument. The form behind the popup is the composer stored as "$c" on the main
 * panel. After the list is updated, that form is rebound, InspecCheckListButtonAction runs with
 * the form and the check item, and the popup closes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PopQcTempItemOkAction implements UIAction {

  @SuppressWarnings("unchecked")
  @Override
  public Object execute(Map<String, Object> actContext) {
    GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
    DynamicEntity checkItem = (DynamicEntity) popupComposer.getArg("doc");
    PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
    MainWin mainWin = (MainWin) plw.getParent();
    BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel()
        .getAttribute("$c");
    DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
    // Pending edits on the form are written to its data before rows are added and the form is
    // rebound.
    composerParent.getBinder().saveAll();
    BaseGrid searchGrid = (BaseGrid) plw.getFellowIfAny("popQcTempItemGridGrid");

    // Without the grid no rows are added, no follow-up action runs and the popup is not closed.
    if (searchGrid != null) {
      List<DynamicEntityImp> popupResultList = new ArrayList<DynamicEntityImp>();
      Iterator<?> iterator = searchGrid.getSelectedRecords().iterator();
      while (iterator.hasNext()) {
        Object data = iterator.next();
        // Null entries in the selection are skipped; every other entry is cast to
        // DynamicEntityImp.
        if (data == null) {
          continue;
        }
        DynamicEntityImp popupItem = (DynamicEntityImp) data;
        popupResultList.add(popupItem);
      }
      try {
        updateDoc(datasource, popupResultList, checkItem);
      } catch (ActionException e) {
        // The shared handler converts the ActionException and it is rethrown, so the rebinding,
        // follow-up action and close below are skipped.
        throw UIExceptionHandler.getInstance().handle(e);
      }
      composerParent.dataBinding();
      // The follow-up action gets a fresh context with the parent form as $composer, so it works
      // on the form rather than on the popup.
      Map<String, Object> lineContext = new HashMap<String, Object>();
      lineContext.put("$composer", composerParent);
      lineContext.put("doc", checkItem);
      new InspecCheckListButtonAction().execute(lineContext);
      plw.onClose();
    }
    return null;
  }

  private void updateDoc(DynamicEntity datasource, List<DynamicEntityImp> popupResultList,
      DynamicEntity checkItem)
      throws ActionException {

    // New rows are added after whatever getList returns for the check item, in the order the
    // selected records were iterated.
    Collection<DynamicEntity> existItemCheckList =
        BusinessUtil.getList(checkItem, "itemCheckList");
    for (DynamicEntityImp popupResult : popupResultList) {
      addCheckList(popupResult, datasource, existItemCheckList, checkItem);
    }
    // The list read from checkItem, now with the new rows, is stored on checkItem under the same
    // key.
    checkItem.put("itemCheckList", existItemCheckList);

  }

  private void addCheckList(DynamicEntityImp popupItem, DynamicEntity inspectcheck,
      Collection<DynamicEntity> existItemCheckList, DynamicEntity checkItem) {
    // Each row uses the entity version of the form's datasource, links to the check item through
    // parentId, and copies the popup record's seq into seqNo.
    DynamicEntity itemCheckList =
        new DynamicEntityImp("ItemCheckList", inspectcheck.getEntityVersion());
    itemCheckList.put("parentId", checkItem.get("id"));
    itemCheckList.put("seqNo", popupItem.get("seq"));
    itemCheckList.put("type", popupItem.get("type"));
    itemCheckList.put("stage", popupItem.get("stage"));
    itemCheckList.put("description", popupItem.get("description"));
    // The row is marked new before it joins the list.
    itemCheckList.setNewEnity();
    existItemCheckList.add(itemCheckList);
  }

}
