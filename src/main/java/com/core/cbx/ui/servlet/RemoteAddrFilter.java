/*
 * For a logged-in user, registers the user's current domain with the logger and stores the client
 * IP address on the session info before the rest of the filter chain runs. After the chain
 * returns, the address is set back to null.
 */
package com.core.cbx.ui.servlet;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.session.CntSessionInfo;
import com.core.cbx.security.session.SessionUtil;
import com.core.cbx.util.HttpUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Get remote address of current request and set it to session info before other operation is executed.
 *
 */
public class RemoteAddrFilter implements Filter {
	
	private static final CNTLogger LOGGER = LogFactory.getLogger(RemoteAddrFilter.class);

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
		// Declared outside the login check so the cleanup after the chain can reach it; it stays
		// null for anonymous requests or when there is no session info, and then nothing is
		// cleared.
		CntSessionInfo sessionInfo = null;
		if (AuthenticationUtil.checkLogin()) {
			//add user domain id to logger
			LogFactory.registerUserDomainForLogger(AuthenticationUtil.getUserCurrentDomainId());
			sessionInfo = SessionUtil.getCurrentUserSessionInfo();
			if (sessionInfo != null) {
				String remoteAddr = HttpUtil.getClientIpAddr(request);
				sessionInfo.setRemoteAddr(remoteAddr);
				LOGGER.info("Set remote address " + remoteAddr);
			}
		}
		filterChain.doFilter(request, response);
		if (sessionInfo != null) {
			sessionInfo.setRemoteAddr(null);
		}
	}

	@Override
	public void destroy() {

	}

}
