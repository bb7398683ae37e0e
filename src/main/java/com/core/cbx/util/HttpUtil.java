package com.core.cbx.util;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Helpers on HTTP requests.
 */
public class HttpUtil {

	private HttpUtil() {
	}

	/**
	 * The client's address: the first address a proxy forwarded for, else the peer's address.
	 */
	public static String getClientIpAddr(ServletRequest request) {
		if (request instanceof HttpServletRequest) {
			String forwarded = ((HttpServletRequest) request).getHeader("X-Forwarded-For");
			if (StringUtils.isNotBlank(forwarded)) {
				return StringUtils.trim(StringUtils.split(forwarded, ',')[0]);
			}
		}
		return request.getRemoteAddr();
	}
}
