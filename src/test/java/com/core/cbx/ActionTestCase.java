package com.core.cbx;

import com.core.cbx.action.ActionContext;
import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.startup.WebStartUp;
import com.core.cbx.transaction.TransactionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * A test of business jobs: the application's data layer started once (on the test database),
 * the thread signed in as the seeded administrator.
 */
public abstract class ActionTestCase {

	@BeforeClass
	public static void startAndSignIn() throws Exception {
		synchronized (ActionTestCase.class) {
			// a web application test stopped before closes the database
			if (!TransactionManager.isOpen()) {
				WebStartUp.run();
			}
		}
		AuthenticationUtil.switchUser(adminLogin());
	}

	@AfterClass
	public static void signOut() {
		AuthenticationUtil.exitSwitchUser();
	}

	protected static String adminLogin() {
		return SystemConfigManager.getInstance().getConfigValue("admin.login");
	}

	/**
	 * Dispatches the context and gives it back with its results.
	 */
	protected static <T extends ActionContext> T dispatch(T actionContext) throws ActionException {
		ActionDispatcher.execute(actionContext);
		return actionContext;
	}
}
