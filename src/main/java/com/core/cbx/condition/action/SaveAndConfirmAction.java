/*
 * Refreshes the condition cache after the generic save-and-confirm has run. It builds a
 * CntCondition from the saved document's id, domainId, expression and name. It then stores that
 * object in the "conditionCache" region under a key generated from the id. A DataException raised
 * while doing so is wrapped in an ActionException with code "110050".
 */
package com.core.cbx.condition.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.condition.CntCondition;

import org.apache.commons.lang.ObjectUtils;

public class SaveAndConfirmAction extends
		com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		// The superclass postprocess runs first, so the cache is updated only when it returns
		// without throwing.
		super.postprocess(actionContext);
		final DynamicEntity currCondition = actionContext.getDoc();
		try {
			final GenericCacheManager cacheManager = GenericCacheManager
					.getInstance();
			final String cacheKey = cacheManager.generateCacheKey(currCondition
					.getId());
			CntCondition condition = new CntCondition();
			condition.setId(currCondition.getId());
			// ObjectUtils.toString turns a null field into an empty string, so the cached
			// condition never holds null for domainId, expression or name.
			condition.setDomainId(ObjectUtils.toString(currCondition
					.get("domainId")));
			condition.setExpression(ObjectUtils.toString(currCondition
					.get("expression")));
			condition.setName(ObjectUtils.toString(currCondition.get("name")));
			cacheManager.put("conditionCache", cacheKey, condition);
		} catch (DataException e) {
			throw new ActionException("110050", e);
		}
	}
}
