/*
 * Does nothing on execute and always returns null.
 */
package com.core.cbx.ui.zk.action;

import java.util.Map;

public class PopupConfirmVqAction implements UIAction {


  @Override
  public Object execute(Map<String, Object> actContext) {
    return null;
  }
}
