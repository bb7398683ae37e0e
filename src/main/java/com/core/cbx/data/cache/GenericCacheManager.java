package com.core.cbx.data.cache;

import com.core.cbx.data.exception.DataException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * Named caches of values kept in memory while the application runs, each a map from key to value.
 */
public final class GenericCacheManager {

	private static final GenericCacheManager INSTANCE = new GenericCacheManager();

	private final Map<String, Map<String, Object>> caches = new ConcurrentHashMap<String, Map<String, Object>>();

	private GenericCacheManager() {
	}

	public static GenericCacheManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The parts joined by "_": a domain "D1" and an entity "Vq" give "D1_Vq".
	 */
	public String generateCacheKey(Object... parts) {
		return StringUtils.join(parts, "_");
	}

	/**
	 * The cached value, or null.
	 */
	public Object get(String cacheName, String key) {
		return getCache(cacheName).get(key);
	}

	public void put(String cacheName, String key, Object value) throws DataException {
		getCache(cacheName).put(key, value);
	}

	public void remove(String cacheName, String key) throws DataException {
		getCache(cacheName).remove(key);
	}

	private Map<String, Object> getCache(String cacheName) {
		return caches.computeIfAbsent(cacheName, name -> Collections.synchronizedMap(new HashMap<String, Object>()));
	}
}
