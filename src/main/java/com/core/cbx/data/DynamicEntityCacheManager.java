package com.core.cbx.data;

import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

/**
 * Cached records, kept in the generic cache named after their entity under their id.
 */
public final class DynamicEntityCacheManager {

	private DynamicEntityCacheManager() {
	}

	/**
	 * Drops the cached copy of the record, so that it is read again; nothing for no record.
	 */
	public static void remove(DynamicEntity entity) throws DataException {
		if (entity != null) {
			GenericCacheManager cache = GenericCacheManager.getInstance();
			cache.remove(entity.getEntityName(), cache.generateCacheKey(entity.getId()));
		}
	}
}
