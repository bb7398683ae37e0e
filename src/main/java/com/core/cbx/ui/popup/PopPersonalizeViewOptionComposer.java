/*
 * Before binding, binds the popup to the view map inside the doc argument in place of the base
 * datasource setup. The other lifecycle steps delegate to BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopPersonalizeViewOptionComposer extends BasePopupComposer {
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void beforeDataBinding() {
		// needn't set document to datasource

		Map<String, Object> docMap = (Map<String, Object>) arg.get("doc");
		// The doc argument must be present, or this line throws. A doc without a view entry leaves
		// the datasource null.
		datasource = (Map<String, Object>) docMap.get("view");

	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}

}
