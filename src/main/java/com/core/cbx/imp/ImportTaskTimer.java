package com.core.cbx.imp;

import com.core.cbx.conf.service.SystemConfigManager;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Bounds the time an import of the thread may take: the setting {@value #SETTING_MAX_SECONDS}
 * (no bound when not set).
 */
public class ImportTaskTimer {

	public static final String SETTING_MAX_SECONDS = "import.maxSeconds";

	private static final ImportTaskTimer INSTANCE = new ImportTaskTimer();

	private final ThreadLocal<Long> startTime = new ThreadLocal<Long>();

	private ImportTaskTimer() {
	}

	public static ImportTaskTimer getInstance() {
		return INSTANCE;
	}

	public void start() {
		startTime.set(Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Fails when the import of the thread runs longer than allowed.
	 */
	public void check() {
		long maxSeconds = NumberUtils.toLong(SystemConfigManager.getInstance().getConfigValue(SETTING_MAX_SECONDS), -1);
		Long start = startTime.get();
		if (maxSeconds >= 0 && start != null && System.currentTimeMillis() - start.longValue() > maxSeconds * 1000) {
			throw new IllegalStateException("The import took longer than " + maxSeconds + " seconds");
		}
	}
}
