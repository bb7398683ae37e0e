package com.core.cbx.common.logging;

/**
 * Hands out loggers and keeps the signed-in user's domain of the current thread for them.
 */
public class LogFactory {

	private static final ThreadLocal<String> USER_DOMAIN = new ThreadLocal<String>();

	protected LogFactory() {
	}

	public static CNTLogger getLogger(Class<?> clazz) {
		return new CNTLogger(clazz.getName());
	}

	public static void registerUserDomainForLogger(String domainId) {
		USER_DOMAIN.set(domainId);
	}

	static String getUserDomain() {
		return USER_DOMAIN.get();
	}
}
