package com.core.cbx.conf.service;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.transaction.TransactionManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The application's settings: the properties file {@value #SETTINGS_FILE} on the class path; a
 * JVM system property of the same key overrides a value. Seen from a domain, the domain's
 * attributes (DomainAttribute records) come first, then those of the root domain "/".
 */
public class SystemConfigManager {

	public static final String SETTINGS_FILE = "cbx.properties";

	private static final SystemConfigManager INSTANCE = new SystemConfigManager();

	private static final String ROOT_DOMAIN_ID = "/";

	private volatile Properties settings = new Properties();
	private volatile Map<String, Map<String, String>> domainAttributes = new HashMap<String, Map<String, String>>();

	private SystemConfigManager() {
	}

	public static SystemConfigManager getInstance() {
		return INSTANCE;
	}

	/**
	 * (Re)reads the settings file, and the domain attributes once the data layer is started.
	 */
	public void init() throws DataException {
		Properties loaded = new Properties();
		try (InputStream in = SystemConfigManager.class.getClassLoader().getResourceAsStream(SETTINGS_FILE)) {
			if (in == null) {
				throw new DataException("CONF001", "Settings file not found: " + SETTINGS_FILE);
			}
			loaded.load(in);
		} catch (IOException e) {
			throw new DataException("CONF002", "Settings file cannot be read: " + SETTINGS_FILE, e);
		}
		settings = loaded;
		if (TransactionManager.isOpen() && EntityDefModel.getLatestEntityDefinition("DomainAttribute") != null) {
			Map<String, Map<String, String>> attributes = new HashMap<String, Map<String, String>>();
			for (DynamicEntity attribute : DynamicEntityModel.findEntities(new Criterion("DomainAttribute"), false)) {
				String domainId = attribute.getString("parentId");
				if (!attributes.containsKey(domainId)) {
					attributes.put(domainId, new HashMap<String, String>());
				}
				attributes.get(domainId).put(attribute.getString("key"), attribute.getString("value"));
			}
			domainAttributes = attributes;
		}
	}

	public String getConfigValue(String key) {
		return System.getProperty(key, settings.getProperty(key));
	}

	/**
	 * The value of a key as seen in a domain.
	 */
	public String getConfigValue(String key, String domainId) {
		for (String id : new String[] { domainId, ROOT_DOMAIN_ID }) {
			Map<String, String> attributes = domainAttributes.get(id);
			if (attributes != null && attributes.containsKey(key)) {
				return attributes.get(key);
			}
		}
		return getConfigValue(key);
	}
}
