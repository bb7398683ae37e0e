/*
 * Handles OK on the cost template selection popup: the first selected template replaces the one on
 * the cost sheet being edited. It loads the template document, lets CostSheetSelTemplBuilder
 * update the cost sheet using the parent document held by the CostComposer, stores the template
 * name on the sheet, rebinds the parent form and closes the popup. DataException and
 * ActionException are passed to UIExceptionHandler and rethrown.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.costing.builder.CostSheetSelTemplBuilder;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class PopSelCostTemplOkAction extends PopupUIAction {

  private static final String POP_SEL_COST_TEMPL_WIN_GRID = "popSelCostTemplWinGrid";

  /**
   * Name given to LoadDoc for the template, and the result-map key that holds the loaded document.
   */
  private static final String COST_TEMPL = "costTempl";
  private static final String DOC_ENTITY = "docEntity";

  @Override
  @SuppressWarnings("unchecked")
  protected void process(Map<String, Object> actionContext) {
    try {

      BasePopupComposer composer = (BasePopupComposer) actionContext.get("$composer");
      PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

      ViewGrid viewGrid = (ViewGrid) popupWin
          .getFellowIfAny(POP_SEL_COST_TEMPL_WIN_GRID);

      Set<DynamicEntity> docSet = viewGrid.getSearchGrid().getSelectedRecords();
      // With nothing selected the method returns and the popup stays open.
      if (CollectionUtils.isEmpty(docSet)) {
        return;
      }

      // Only the first record the set's iterator yields is used; with several selected, which one
      // that is depends on the set's order.
      DynamicEntity record = (DynamicEntity) docSet.iterator().next();

      String newTemplId = record.getId();

      DynamicEntity costSheet = (DynamicEntity) composer.getDatasource();
      String oldTemplId = costSheet.getString("templateId");

      // Choosing the template already on the sheet returns without changes and leaves the popup
      // open; a null oldTemplId simply counts as different.
      if (newTemplId.equals(oldTemplId))
        return;

      // The template is loaded by id through the action dispatcher, and its entity is read back
      // from the result map.
      LoadDoc loadDoc = new LoadDoc(newTemplId, 1, COST_TEMPL);
      ActionDispatcher.execute(loadDoc);
      Map<String, Object> resultMap = loadDoc.getResultMap();

      DynamicEntity costTempl = (DynamicEntity) resultMap.get(DOC_ENTITY);

      // The parent composer must be a CostComposer; its parent document goes to the builder with
      // the sheet and the template.
      DynamicEntity vq = ((CostComposer) composer.getParentComposer()).getParentDoc();

      CostSheetSelTemplBuilder costSheetSelTemplBuilder = new CostSheetSelTemplBuilder();
      costSheetSelTemplBuilder.updateCostSheetTempl(vq, costSheet, costTempl);

      String newCostTemplName = costTempl.getString("name");
      // The display name is set separately from the builder's update, taken from the loaded
      // template.
      costSheet.putValue("templName", newCostTemplName);

      // Rebinding the form behind the popup shows the updated sheet before the popup closes.
      composer.getParentComposer().dataBinding();

      popupWin.onClose();
      return;
    } catch (DataException e) {
      throw UIExceptionHandler.getInstance().handle(e);
    } catch (ActionException e) {
      throw UIExceptionHandler.getInstance().handle(e);
    }
  }
}
