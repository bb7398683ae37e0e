package com.core.cbx.data.codelist.service;

import com.core.cbx.action.util.CodelistUtil;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

/**
 * Codelist books (CodelistBook records with their codelists) by name, domain and version, kept in
 * a cache that a confirmed book replaces.
 */
public final class CodelistManager {

	private static final String CACHE_NAME = "codelistCache";

	private CodelistManager() {
	}

	/**
	 * Caches the book under its domain, name and version, replacing what was cached there.
	 */
	public static void putBookIntoCache(DynamicEntity book) throws DataException {
		GenericCacheManager.getInstance().put(CACHE_NAME,
				getCacheKey(book.getString("name"), book.getDomainId(), book.getVersion()), book);
	}

	/**
	 * The full book of that version, or null.
	 */
	public static DynamicEntity loadCodelistByVersion(String bookName, String domainId, int version)
			throws DataException {
		String key = getCacheKey(bookName, domainId, Long.valueOf(version));
		DynamicEntity book = (DynamicEntity) GenericCacheManager.getInstance().get(CACHE_NAME, key);
		if (book == null) {
			Criterion criterion = new Criterion("CodelistBook");
			criterion.addRestriction(Restriction.eq("name", bookName));
			criterion.addRestriction(Restriction.eq(EntityConstants.DOMAIN_ID, domainId));
			criterion.addRestriction(Restriction.eq(EntityConstants.VERSION, Long.valueOf(version)));
			book = DynamicEntityModel.findUniqueBy(criterion, true);
			if (book != null) {
				putBookIntoCache(book);
			}
		}
		return book;
	}

	/**
	 * The codelist of that code in the book in effect at the date, or null.
	 */
	public static DynamicEntity loadCodelistItem(String bookName, String domainId, DateTime asOf, String code)
			throws DataException {
		return CodelistUtil.loadCodelistItemDate(bookName, domainId, asOf, code);
	}

	private static String getCacheKey(String bookName, String domainId, Long version) {
		return GenericCacheManager.getInstance().generateCacheKey(domainId, bookName, version);
	}
}
