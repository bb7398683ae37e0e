package com.core.cbx.security;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.acl.UserUtil;
import com.core.cbx.security.session.CntSessionInfo;
import com.core.cbx.security.session.SessionUtil;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * Who the current user is: the user a thread runs as (switched to, or the system), else the user
 * signed in to the HTTP session. Signing in checks a User record's login id and password.
 */
public final class AuthenticationUtil {

	/** The login id and domain of the system's own identity. */
	public static final String SYSTEM_LOGIN_ID = "system";
	public static final String ROOT_DOMAIN_ID = "/";

	private static final ThreadLocal<Deque<CntUser>> THREAD_USERS = new ThreadLocal<Deque<CntUser>>() {
		@Override
		protected Deque<CntUser> initialValue() {
			return new ArrayDeque<CntUser>();
		}
	};

	private AuthenticationUtil() {
	}

	/**
	 * The current user, or null when nobody is signed in.
	 */
	public static CntUser getUser() {
		CntUser user = THREAD_USERS.get().peek();
		if (user != null) {
			return user;
		}
		HttpSession session = SessionUtil.getHttpSession(false);
		if (session == null) {
			return null;
		}
		user = (CntUser) session.getAttribute(SessionUtil.ATTR_USER);
		String checksum = user == null ? null : ChecksumCacheDataUtil.getChecksum(user.getId());
		if (checksum != null && !checksum.equals(user.getChecksum())) {
			// the user's record changed since sign-in
			CntUser reloaded = loadUser(user.getUsername());
			session.setAttribute(SessionUtil.ATTR_USER, reloaded);
			user = reloaded;
		}
		return user;
	}

	/**
	 * Whether a user is signed in to the current session (or the thread runs as one).
	 */
	public static boolean checkLogin() {
		return getUser() != null;
	}

	public static String getUserCurrentDomainId() {
		CntUser user = getUser();
		return user == null ? null : user.getCurrentDomainId();
	}

	public static String getUserWorkingDomainId() {
		CntUser user = getUser();
		return user == null ? null : user.getWorkingDomainId();
	}

	/**
	 * The user of the login id and password, or null when they do not match a User record.
	 */
	public static CntUser authenticate(String loginId, String password) {
		if (StringUtils.isEmpty(loginId) || password == null) {
			return null;
		}
		CntUser user = loadUser(loginId);
		if (user == null
				|| !StringUtils.equals(UserUtil.encodePassword(loginId, password), user.getUserEntity().getString("password"))) {
			return null;
		}
		return user;
	}

	/**
	 * Signs the user in to the HTTP session.
	 */
	public static void login(HttpSession session, CntUser user) {
		session.setAttribute(SessionUtil.ATTR_USER, user);
		session.setAttribute(SessionUtil.ATTR_SESSION_INFO, new CntSessionInfo(user.getId(), DateTime.now()));
	}

	/**
	 * Lets the thread run as the user of the login id until {@link #exitSwitchUser()}.
	 */
	public static void switchUser(String loginId) {
		CntUser user = loadUser(loginId);
		if (user == null) {
			throw new IllegalArgumentException("No user " + loginId);
		}
		THREAD_USERS.get().push(user);
	}

	public static void exitSwitchUser() {
		THREAD_USERS.get().poll();
	}

	/**
	 * Lets the thread run as the system until {@link #systemTempLogout()}.
	 */
	public static void systemTempLogin() {
		DynamicEntity system = new DynamicEntityImp("User", Integer.valueOf(1));
		system.setId(SYSTEM_LOGIN_ID);
		system.put("loginId", SYSTEM_LOGIN_ID);
		system.put("userName", SYSTEM_LOGIN_ID);
		system.put("domainId", ROOT_DOMAIN_ID);
		THREAD_USERS.get().push(new CntUser(system, null));
	}

	public static void systemTempLogout() {
		exitSwitchUser();
	}

	private static CntUser loadUser(String loginId) {
		try {
			Criterion criterion = new Criterion("User");
			criterion.addRestriction(Restriction.eq("loginId", loginId));
			List<DynamicEntity> users = DynamicEntityModel.findEntities(criterion, true);
			if (users.isEmpty()) {
				return null;
			}
			DynamicEntity user = users.get(0);
			return new CntUser(user, ChecksumCacheDataUtil.calculateChecksum(user));
		} catch (DataException e) {
			throw new IllegalStateException("The user " + loginId + " cannot be read", e);
		}
	}
}
