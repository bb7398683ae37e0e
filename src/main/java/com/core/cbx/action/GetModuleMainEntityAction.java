/*
 * Returns under result key entity the name of the main entity of the module given in the context;
 * both authorization hooks are overridden with empty bodies, so no base authorization runs.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetModuleMainEntity;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.exception.DataException;

import org.apache.commons.lang.StringUtils;

public class GetModuleMainEntityAction extends BaseAction<GetModuleMainEntity> {

	@Override
	protected void preAuthorize(GetModuleMainEntity actionContext)
			throws ActionException {
		// do nothing
	}

	@Override
	protected void postAuthorize(GetModuleMainEntity actionContext)
			throws ActionException {
		// do nothing
	}

	@Override
	protected void process(GetModuleMainEntity actionContext)
			throws ActionException {
		String module = actionContext.getModule();
		String entity = null;
		// A null, empty or whitespace-only module skips the lookup, and null is returned as the
		// entity.
		if (StringUtils.isNotBlank(module)) {
			try {
				entity = EntityDefManager.getMainEntityNameInModule(module);
			} catch (DataException e) {
				throw ActionExceptionHandler.getInstance().handle(e,
						actionContext);
			}
		}

		actionContext.setResult("entity", entity);
	}

}
