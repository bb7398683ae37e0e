/*
 * After the generic save-and-confirm, drops the cached default profile for the saved document's
 * refEntityName in the user's current domain, so later reads rebuild it; a DataException becomes
 * ActionException 110051.
 */
package com.core.cbx.defaultprofile.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void postprocess(SaveAndConfirm actionContext)
			throws ActionException {
		super.postprocess(actionContext);

		DynamicEntity doc = actionContext.getDoc();
		// With no document there is no cache entry to clear.
		if (doc != null) {
			try {
				GenericCacheManager cacheManger = GenericCacheManager.getInstance();
				String cacheKey = cacheManger.generateCacheKey(AuthenticationUtil.getUserCurrentDomainId(), doc.getString("refEntityName"));
				cacheManger.remove("defaultProfileCache",cacheKey);
				
			} catch (DataException e) {
				throw new ActionException("110051", e);
			}
		}
	}

}
