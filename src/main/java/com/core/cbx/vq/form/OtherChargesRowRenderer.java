/*
 * Hooks into generic grid row rendering so that each charge row's currency follows its basis and
 * the quotation. Before a cell renders, the quotationCurrency column copies the quotation's
 * currency into the row. The currency column becomes read-only, optional and cleared when the
 * basis equals the translated unit-cost label. Otherwise it becomes mandatory and is defaulted to
 * the quotation currency. After a basis combobox renders, selecting a value reloads the whole grid
 * through the composer's binder.
 */
package com.core.cbx.vq.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

/**
 * Renders rows of the quotation's other charges grid, in the form or the cost breakdown popup. The
 * grid must carry its composer under the "composer" attribute.
 */
public class OtherChargesRowRenderer extends GenericRowRenderer {

   @Override
   protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
      Component comp = cel.getFirstChild();
      String columnId = col.getId();
      if (StringUtils.equals(columnId, "basis")) {
         if (comp instanceof CbxCombobox) {
            final Grid grid = row.getGrid();
            // The grid and composer are captured when the cell renders and used later, when the
            // user selects a value.
            final GenericComposer composer = (GenericComposer) grid.getAttribute("composer");
            ((Combobox) comp).addEventListener(Events.ON_SELECT, new EventListener<SelectEvent>() {
               @Override
               public void onEvent(SelectEvent event) throws Exception {
                  // The entire grid is reloaded, not just this row.
                  composer.getBinder().loadComponent(grid);
               }
            });
         }
      }
   }

   @Override
   protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
      GenericComposer composer = (GenericComposer) row.getGrid().getAttribute("composer");

      DynamicEntity vqEntity = (DynamicEntity) composer.getDatasource();
      DynamicEntity rowEntity = (DynamicEntity) data;

      String columnId = col.getId();

      if (columnId.equals("quotationCurrency")) {
         rowEntity.put("quotationCurrency", vqEntity.get("currency"));
      } else if (columnId.equals("currency")) {
         // A null basis becomes an empty string, so the comparison cannot throw; an empty basis
         // matches only if the translated label is also empty.
         String basis = StringUtils.defaultString(rowEntity.getString("basis"), "");
         if (basis.equals(translateMessage("%_UNITCOST"))) {
            col.setReadonly(true);
            col.setMandatory(false);
            rowEntity.put("currency", null);
         } else {
            col.setReadonly(false);
            col.setMandatory(true);
            // An existing currency is kept and only a missing one is filled: with quotation
            // currency USD, a null row currency becomes USD, while EUR stays EUR.
            if (rowEntity.get("currency") == null) {
               rowEntity.put("currency", vqEntity.get("currency"));
            }
         }

      }

   }

   /**
    * A blank key returns an empty string without a lookup; otherwise the label is fetched for the
    * current UI locale.
    */
   protected String translateMessage(String labelKey) {
      String label = "";
      if (StringUtils.isNotBlank(labelKey)) {
         LabelManager labelManager = LabelManager.getInstance();
         String locale = CbxUiUtils.getCurrentLocale();
         label = labelManager.getLabel(labelKey, locale);
      }
      return label;
   }

}
