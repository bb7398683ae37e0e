package com.core.cbx.conf.service;

import com.core.cbx.conf.exception.ConfigException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings: the properties file {@value #SETTINGS_FILE} on the class path; a
 * JVM system property of the same key overrides a value.
 */
public class SystemConfigManager {

	public static final String SETTINGS_FILE = "cbx.properties";

	private static final SystemConfigManager INSTANCE = new SystemConfigManager();

	private volatile Properties settings = new Properties();

	private SystemConfigManager() {
	}

	public static SystemConfigManager getInstance() {
		return INSTANCE;
	}

	/**
	 * (Re)reads the settings file.
	 */
	public void init() throws ConfigException {
		Properties loaded = new Properties();
		try (InputStream in = SystemConfigManager.class.getClassLoader().getResourceAsStream(SETTINGS_FILE)) {
			if (in == null) {
				throw new ConfigException("CONF001", "Settings file not found: " + SETTINGS_FILE);
			}
			loaded.load(in);
		} catch (IOException e) {
			throw new ConfigException("CONF002", "Settings file cannot be read: " + SETTINGS_FILE, e);
		}
		settings = loaded;
	}

	public String getConfigValue(String key) {
		return System.getProperty(key, settings.getProperty(key));
	}

	/**
	 * The value of a key as seen in a domain.
	 */
	public String getConfigValue(String key, String domainId) {
		return getConfigValue(key);
	}
}
