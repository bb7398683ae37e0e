/*
 * Saves and confirms a custom field definition. Blank domain and status are filled in first.
 * Afterwards it removes cached data built from the old definition: validation entries for every
 * version of the module's main entity, then the cached definition for the applied-to entity.
 */
package com.core.cbx.custfielddef.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.def.CustomFieldDefManager;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;

import org.apache.commons.lang.StringUtils;

/**
 * This class extends SaveAndConfirmAction
 * It saves and confirms the document
 */
public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
	/**
	 * Name of the cache region whose entries postprocess removes.
	 */
	private static final String CACHE_KEY_VALIDATION_CACHE = "validationCache";
	private static final String ENABLED = "enabled";

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity custFieldDef = actionContext.getDoc();
		// A blank domain falls back to the current user's domain, and a blank status to enabled.
		// Both are set before the parent process runs.
		if(StringUtils.isEmpty(custFieldDef.getString("applyToDomain"))){
			custFieldDef.putValue("applyToDomain", AuthenticationUtil.getUserCurrentDomainId());
		}
		if(StringUtils.isEmpty(custFieldDef.getString("status"))){//default enabled status if document not set
			custFieldDef.putValue("status", ENABLED);
		}
		super.process(actionContext);
	}

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity custFieldDef = actionContext.getDoc();
		// Cache keys are built from domainId, which is a different field from the applyToDomain
		// that process fills.
		String domainId = custFieldDef.getString("domainId");
		try {
			String mainEntityName = EntityDefManager.getMainEntityNameInModule(custFieldDef.getString("module"));

			// clear validation cache
			int entityVer = EntityDefManager.getLatestEntityVersion(mainEntityName);
			String cacheKey = "";
			for (int ver = 1; ver <= entityVer; ver++) {
				cacheKey = GenericCacheManager.getInstance()
						.generateCacheKey(new Object[] { domainId, mainEntityName, ver });
				GenericCacheManager.getInstance().remove(CACHE_KEY_VALIDATION_CACHE, cacheKey);
				cacheKey = "";
			}
			String applyToEntityName = custFieldDef.getString("applyToEntity");
			// remove CustomFieldDef cache
			CustomFieldDefManager.removeCustomFieldDefFromCache(domainId, applyToEntityName);
		} catch (DataException e) {
			// Any lookup or cache failure ends here with an ActionException, before the parent
			// postprocess runs.
			throw new ActionException("010024", "Can not found record: custom field entitiy name or validation cache", e);
		}

		super.postprocess(actionContext);
	}

}
