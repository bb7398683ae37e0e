/*
 * On OK in the CPO add-address popup, runs the "cpoAddAddress" inheritance from the selected grid
 * record into the datasource of the form on the main panel. It then rebinds that form and closes
 * the popup. If nothing is selected the popup stays open, and an inheritance failure is thrown as
 * UIException "000004" before the rebind and close.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * This action is for add cpo address popup window: Click this button to fire data inheritance jobs
 * populate selected address information to the CPO. Then close the popup.
 */
public class PopupCpoAddAddressOkAction extends AbstractPopupDataInheritanceAction {
  private final CNTLogger logger = LogFactory.getLogger(PopupCpoAddAddressOkAction.class);

  public Object execute(Map<String, Object> actContencentry) {
    GenericComposer composer =
        (GenericComposer) actContencentry.get("$composer");
    PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
    if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
      return null;
    }
    // The target is the main panel's "$c" composer, not the popup composer's parent.
    BaseFormComposer composerParent =
        (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
    DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();
    try {
      // Copies data according to the rules keyed by getInheritanceId into the form datasource.
      inheritanceToDestination(actContencentry, datasource);
      logger.debug("Perform data inheritance successfully..");
    } catch (ActionException e) {
      throw new UIException("000004", e);
    }
    // Rebinding must follow the inheritance so the copied address shows on the form.
    composerParent.dataBinding();
    popupWin.onClose();
    return null;
  }

  @Override
  String getInheritanceId() {
    return "cpoAddAddress";
  }

  @Override
  String getGridId() {
    // Selected records are read from this grid.
    return "popupCpoAddAddressViewGridGrid";
  }

  @Override
  protected String getViewGridId() {
    return "popupCpoAddAddressViewGrid";
  }
}
