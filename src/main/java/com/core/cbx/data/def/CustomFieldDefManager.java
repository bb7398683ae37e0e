/*
 * Finds a domain's custom field definition for an entity, first in the shared cache under the key
 * domainId_entityName and otherwise in the database, caching any record it finds. A miss is not
 * cached, so every call for a definition that does not exist queries again.
 * removeCustomFieldDefFromCache drops the key, so the next call reads the database.
 */
package com.core.cbx.data.def;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;

/**
 * The custom field definition (CustFieldDef record) a domain has for an entity, cached by domain
 * and entity.
 */
public final class CustomFieldDefManager {

	private static final String CACHE_NAME = "customFieldDefCache";
	private static final String ENTITY_NAME = "CustFieldDef";

	private CustomFieldDefManager() {
	}

	/**
	 * The domain's last updated definition for the entity, or null.
	 */
	public static DynamicEntity getCustomFieldDef(String domainId, String entityName) throws DataException {
		GenericCacheManager cache = GenericCacheManager.getInstance();
		// Domain "HK" and entity "Item" give the key "HK_Item".
		String key = cache.generateCacheKey(domainId, entityName);
		DynamicEntity def = (DynamicEntity) cache.get(CACHE_NAME, key);
		if (def == null) {
			Criterion criterion = new Criterion(ENTITY_NAME);
			criterion.addRestriction(Restriction.eq(EntityConstants.DOMAIN_ID, domainId));
			criterion.addRestriction(Restriction.eq("applyToEntity", entityName));
			// Sorting newest first puts the most recently updated record first. A record with no
			// updatedOn is taken only when no record has one.
			criterion.addOrder(Order.descNullsLast(EntityConstants.UPDATED_ON));
			def = DynamicEntityModel.findUniqueBy(criterion, false);
			if (def != null) {
				cache.put(CACHE_NAME, key, def);
			}
		}
		return def;
	}

	public static void removeCustomFieldDefFromCache(String domainId, String entityName) throws DataException {
		GenericCacheManager cache = GenericCacheManager.getInstance();
		cache.remove(CACHE_NAME, cache.generateCacheKey(domainId, entityName));
	}
}
