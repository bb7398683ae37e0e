/*
 * Runs the inherited trigger popup OK behavior on the "actions" collection, identified by this
 * class's simple name.
 */
package com.core.cbx.ui.zk.action;

public class PopInvokeApiOkAction extends TriggerPopupOkAction {

  @Override
  String getCollectionFieldName() {
    return "actions";
  }

  @Override
  String getUiActionId() {
    return PopInvokeApiOkAction.class.getSimpleName();
  }
}
