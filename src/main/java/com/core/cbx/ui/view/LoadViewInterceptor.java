package com.core.cbx.ui.view;

import com.core.cbx.view.entity.ViewDefinition;

/**
 * A step applied to a view definition once it is loaded for the current user.
 */
public interface LoadViewInterceptor {

	void afterLoad(ViewDefinition view);
}
