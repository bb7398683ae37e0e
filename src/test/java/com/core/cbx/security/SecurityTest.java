/*
 * Checks sign-in and one access rule. AuthenticationUtil.authenticate returns a user for a right
 * login and password, and null for a wrong password or an unknown login. A new User saved with no
 * role is then impersonated through switchUser and must be refused a new Claim. The finally block
 * calls exitSwitchUser so later tests run as the admin again.
 */
package com.core.cbx.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionDenyException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.acl.UserUtil;

import org.junit.Test;

/**
 * Sign-in against the User records, and the access rules refusing a user without a role.
 */
public class SecurityTest extends ActionTestCase {

	@Test
	public void signInTakesTheRightPasswordOnly() {
		// The admin password comes from system configuration, so the first check passes only if
		// the stored admin record matches that value.
		String password = SystemConfigManager.getInstance().getConfigValue("admin.password");
		assertEquals(adminLogin(), AuthenticationUtil.authenticate(adminLogin(), password).getUsername());
		assertNull(AuthenticationUtil.authenticate(adminLogin(), password + "x"));
		assertNull(AuthenticationUtil.authenticate("nobody", password));
	}

	@Test
	public void aUserWithoutRoleIsRefused() throws Exception {
		DynamicEntity clerk = DynamicEntityModel.createDefaultEntity("User");
		clerk.put("loginId", "clerk");
		// The password is stored through UserUtil.encodePassword with the login id, and the plain
		// secret given to authenticate below must match it.
		clerk.put("password", UserUtil.encodePassword("clerk", "secret"));
		clerk.put("domainId", "/");
		DynamicEntityModel.saveEntity(clerk);
		assertNotNull(AuthenticationUtil.authenticate("clerk", "secret"));

		AuthenticationUtil.switchUser("clerk");
		try {
			dispatch(new NewDoc("Claim"));
			// This line is reached only if dispatch returns without throwing ActionDenyException.
			fail("a user without role made a claim");
		} catch (ActionDenyException expected) {
			// refused
		} finally {
			AuthenticationUtil.exitSwitchUser();
		}
	}
}
