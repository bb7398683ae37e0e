/*
 * Binds a view definition to the query parameters of one listing; the context is keyed by the view
 * object type and the view's name.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.BatchActionContext;
import com.core.cbx.view.entity.ViewDefinition;
import java.util.HashMap;
import java.util.Map;

/**
 * List the rows of a search view: the rows of its named query with the given parameters.
 */
public class ListDataView extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final ViewDefinition viewDefinition;
	private final Map<String, Object> params;

	public ListDataView(ViewDefinition viewDefinition) {
		this(viewDefinition, new HashMap<String, Object>());
	}

	public ListDataView(ViewDefinition viewDefinition, Map<String, Object> params) {
		// viewDefinition must not be null: its name is read here first, so a null fails with a
		// NullPointerException.
		super(BatchActionContext.OBJECT_TYPE_VIEW, viewDefinition.getName(), 1);
		this.viewDefinition = viewDefinition;
		// A null map is replaced by an empty one, so getParams never returns null.
		this.params = params == null ? new HashMap<String, Object>() : params;
	}

	public ViewDefinition getViewDefinition() {
		return viewDefinition;
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
