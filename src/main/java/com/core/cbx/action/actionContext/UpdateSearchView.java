/*
 * Carries a view definition to be updated, registering it with the parent as object type "view"
 * under the view's name.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.view.entity.ViewDefinition;

public class UpdateSearchView extends BaseActionContext {
	
	private final ViewDefinition viewDefinition;

	public UpdateSearchView(ViewDefinition viewDefinition) {
		// viewDefinition must not be null, since its name is read before the field is assigned.
		super("view", viewDefinition.getName(), 1);
		this.viewDefinition = viewDefinition;
	}
	
	public ViewDefinition getUpdateView(){
		return this.viewDefinition;
	}

	@Override
	public ReferenceInfo getReferenceInfo() {
		// Returns null, so this context supplies no reference info.
		return null;
	}

}
