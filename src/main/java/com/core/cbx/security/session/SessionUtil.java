package com.core.cbx.security.session;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;

/**
 * The HTTP session of the current request. As a request listener (declared in web.xml) it binds
 * each request to its thread, so that filters and servlets outside ZK find the session too.
 */
public class SessionUtil implements ServletRequestListener {

	/** The session attribute holding the signed-in user. */
	public static final String ATTR_USER = "cntUser";
	/** The session attribute holding the session info. */
	public static final String ATTR_SESSION_INFO = "cntSessionInfo";

	private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();

	@Override
	public void requestInitialized(ServletRequestEvent event) {
		if (event.getServletRequest() instanceof HttpServletRequest) {
			REQUEST.set((HttpServletRequest) event.getServletRequest());
		}
	}

	@Override
	public void requestDestroyed(ServletRequestEvent event) {
		REQUEST.remove();
	}

	/**
	 * The HTTP session of the current ZK execution or request, or null.
	 */
	public static HttpSession getHttpSession(boolean create) {
		Session zkSession = Sessions.getCurrent(create);
		if (zkSession != null && zkSession.getNativeSession() instanceof HttpSession) {
			return (HttpSession) zkSession.getNativeSession();
		}
		HttpServletRequest request = REQUEST.get();
		return request == null ? null : request.getSession(create);
	}

	public static Object getAttribute(String name) {
		HttpSession session = getHttpSession(false);
		return session == null ? null : session.getAttribute(name);
	}

	/**
	 * The session info of the signed-in user of the current request, or null.
	 */
	public static CntSessionInfo getCurrentUserSessionInfo() {
		return (CntSessionInfo) getAttribute(ATTR_SESSION_INFO);
	}
}
