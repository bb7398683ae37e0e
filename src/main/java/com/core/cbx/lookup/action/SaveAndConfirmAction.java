/*
 * After a lookup is saved and confirmed, puts the saved document into the "lookupCache" cache
 * under a key made from its domain id and name.
 */
package com.core.cbx.lookup.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import org.apache.commons.lang.ObjectUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction{
	 
	@Override
	protected void postprocess(final SaveAndConfirm actionContext) throws ActionException {
		super.postprocess(actionContext);
		
		DynamicEntity currLookup = actionContext.getDoc();
		try {
			// ObjectUtils.toString turns a null into "", so a missing name still gives a key such
			// as "D1_".
			String bookName = ObjectUtils.toString(currLookup.get("name"));
			String domainId = ObjectUtils.toString(currLookup.get("domainId"));
			
			// Key is domainId + "_" + name, e.g. domain "D1" and name "Colors" give "D1_Colors".
			GenericCacheManager.getInstance().put("lookupCache", (domainId+"_"+bookName), currLookup);
		} catch (DataException e) {
			// Cache failures surface as an ActionException with code "110052", wrapping the
			// DataException.
			throw new ActionException("110052", e);
		}
	}
}
