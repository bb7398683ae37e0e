/*
 * Shows a thread's detail: takes the "doc" argument as the datasource, wraps it in a
 * ThreadDetailComponent appended to the view, and does nothing after binding.
 */
package com.core.cbx.forum.ui.zk.composer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.ThreadDetailComponent;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

public class ThreadDetailComposer extends GenericComposer{

	protected void beforeDataBinding() {
		datasource = (Map<String, Object>)arg.get("doc");
		ThreadDetailComponent tdc = new ThreadDetailComponent((DynamicEntity)datasource, this);
		view.appendChild(tdc);
	}

	protected void afterDataBinding() {}
}
