/*
 * Form composer for the checklist template. Each of its three overridden hooks only calls the base
 * implementation, so it behaves exactly like BaseFormComposer.
 */
package com.core.cbx.qcchecklisttemplate.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class QcchecklisttemplateComposer extends BaseFormComposer {

  @Override
  public void afterDataBinding() {
    super.afterDataBinding();
  }

  @Override
  public void initDataSource() {
    super.initDataSource();
  }

  @Override
  public void initDropdownStores() {
    super.initDropdownStores();
  }

}
