/*
 * Handles OK on the define-size popup of a measurement template. After the inherited process step,
 * it writes the parent form's pending edits to its data, reloads the sample-size dropdown store,
 * and rebuilds the size columns of the "measurementTemplatePoints" grid from that store. The
 * parent form is then rebound and the popup closed. Validation works on the popup composer's own
 * datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.spec.form.SpecComposer;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxComponentUtils;

import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopMeasurementTemplateDefineSizeOkAction extends ValidatorUIAction {

  @Override
  protected void process(Map<String, Object> actContext) throws ActionException {
    super.process(actContext);
    BasePopupComposer popComp =
        (BasePopupComposer) actContext.get("$composer");
    BaseFormComposer parentComp =
        (BaseFormComposer) popComp.getParentComposer();
    // Pending edits on the parent form are written to its data before the store is reloaded and
    // the form is rebound.
    parentComp.getBinder().saveAll();
    BaseFormComposer formComposer = parentComp;
    formComposer.reloadDropdownStore("sampleSizeStore");
    Map<String, List<Object>> dropdownStores = parentComp.getDropdownStores();
    // The freshly reloaded list is read back from the parent's store map under the same key.
    List<Object> sampleSizeStore = dropdownStores.get("sampleSizeStore");
    Component formComponent = parentComp.getView();
    BaseGrid bGrid = (BaseGrid) formComponent.getFellowIfAny("measurementTemplatePoints");
    // The sample sizes are turned into a column map and passed with the "size" key to reset the
    // grid's columns.
    Map<String, String> map = SpecComposer.buildColumnsMap(sampleSizeStore);
    CbxComponentUtils.resetGridColumns(bGrid, map, "size");
    // Rebinding after the column reset refreshes the form with the new layout.
    parentComp.dataBinding();
    PopupCustomWin win = (PopupCustomWin) popComp.getView();
    win.onClose();
  }

  @Override
  protected DynamicEntity getValidatedData(Map<String, Object> actContext) {

    // The data checked is the popup's own datasource, not the parent form's.
    BasePopupComposer o =
        (BasePopupComposer) actContext.get("$composer");
    return (DynamicEntity) o.getDatasource();
  }

  @Override
  String getUiActionId() {
    return PopMeasurementTemplateDefineSizeOkAction.class.getSimpleName();
  }

}
