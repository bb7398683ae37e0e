/*
 * Handles the OK button of the catalog item selection popup by adding selected items to the parent
 * catalog. It first pushes the popup's bound values into its data, then stops if nothing is
 * selected or the hierarchy uniqueness check fails. Each selected grid row whose brief is not
 * already in the catalog goes through a brief-then-item inheritance chain, and the resulting
 * entity is appended to the catalog's "catalogItems" list. The catalog is then rebound and the
 * popup closed. The existing brief ids are collected once, before the loop.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.catalog.form.CatalogComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Row;

/**
 * This action is for catalog item selection popup window on Catalog page: Click this button to fire
 * data inheritance jobs and add the selected items to the catalog items, skipping items whose brief
 * is already present.
 * 
 */
@SuppressWarnings("deprecation")
public class PopupCatalogItemOkAction extends AbstractPopupDataInheritanceAction {

  private static final CNTLogger logger = LogFactory.getLogger(PopupCatalogItemOkAction.class);

  @Override
  public Object execute(Map<String, Object> actContext) {
    BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
    // Writes the popup's component values into the bound data before anything reads it.
    composer.getBinder().saveAll();
    PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
    CatalogComposer catalogComposer = (CatalogComposer) composer.getParentComposer();
    // Uses the same grid id that getGridId returns; the selected rows are read from this grid
    // later.
    BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny("popupItemViewGridGrid");
    // Returning null without closing leaves the popup open when no record is selected.
    if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
      return null;
    }

    try {
      // A failed uniqueness check also stops the action and keeps the popup open, while an
      // ActionException becomes a UIException with code "000004".
      if (!hierarchyUniqueCheck(actContext)) {
        return null;
      }
    } catch (ActionException e) {
      throw new UIException("000004", e);
    }

    // The list is created and stored when absent, so the adds below always land in the catalog's
    // datasource.
    List<DynamicEntity> catalogItems =
        (List<DynamicEntity>) catalogComposer.getDatasource().get("catalogItems");
    if (catalogItems == null) {
      catalogItems = new ArrayList<DynamicEntity>();
      catalogComposer.getDatasource().put("catalogItems", catalogItems);
    }
    // Built only from items present before this click, so two selected rows sharing a briefId are
    // both added.
    List<String> existedBriefIds = retrieveExistedBriefIds(catalogItems);

    Set<org.zkoss.zul.Row> rowsSet = searchGrid.getSelectedRows();
    for (Row row : rowsSet) {
      DynamicEntity item = (DynamicEntity) ((BaseRow) row).getData();
      String briefId = item.getString("briefId");

      // Only rows whose brief is already in the catalog are skipped; rows with an empty briefId
      // always pass.
      if (isExistedBrief(briefId, existedBriefIds)) {
        continue;
      }
      DynamicEntity result = processInheritance(item);
      catalogItems.add(result);
    }
    logger.debug("Perform data inheritance successfully..");
    catalogComposer.dataBinding();
    popupWin.onClose();
    return null;
  }

  /**
   * Null or empty briefId gives false, so such an item is never treated as a duplicate.
   */
  private boolean isExistedBrief(String briefId, List<String> existedBriefIds) {
    if (StringUtils.isEmpty(briefId)) {
      return false;
    }
    return existedBriefIds.contains(briefId);
  }

  /**
   * Reads the id of each item's "brief" entity and skips items without one; these ids are compared
   * against the rows' "briefId" strings.
   */
  private List<String> retrieveExistedBriefIds(List<DynamicEntity> items) {
    List<String> result = new ArrayList<String>();
    for (DynamicEntity item : items) {
      DynamicEntity brief = (DynamicEntity) item.getEntity("brief");
      if (brief != null) {
        String id = brief.getId();
        result.add(id);
      }
    }
    return result;

  }

  /**
   * Builds one chain in which the Brief task, when briefId is set, comes before the Item task,
   * when the item id is set, then dispatches it and returns the chain's result entity.
   */
  private DynamicEntity processInheritance(DynamicEntity item) {
    InheritanceTaskChain taskChain = new InheritanceTaskChain();
    DataInheritance inheritanceCtx = new DataInheritance();
    String itemId = item.getId();
    String briefId = item.getString("briefId");
    
    if (StringUtils.isNotEmpty(briefId)) {
      InheritanceTask task1 = new InheritanceTask("catalogSelectItem1", briefId, "Brief", -1);
      taskChain.addTaskToChain(task1);
    }
    if (StringUtils.isNotEmpty(itemId)) {
      InheritanceTask task2 = new InheritanceTask("catalogSelectItem2", itemId, "Item", -1);
      taskChain.addTaskToChain(task2);
    }
    inheritanceCtx.addInheritanceTaskChain(taskChain);
    try {
      ActionDispatcher.execute(inheritanceCtx);
    } catch (ActionException e) {
      // Inheritance failures are turned into a UI exception by the shared handler and thrown,
      // which aborts the rest of the selection loop.
      throw UIExceptionHandler.getInstance().handle(e);
    }

    return (DynamicEntity) taskChain.getResultEntity();
  }

  @Override
  String getGridId() {
    return "popupItemViewGridGrid";
  }

  @Override
  String getInheritanceId() {
    // No inheritance id is given because this action builds its own task chain per row instead of
    // calling the shared inheritance step.
    return null;
  }


  @Override
  protected String getViewGridId() {
    return "popupItemViewGrid";
  }
}
