package com.core.cbx.password;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.acl.UserUtil;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Checks the new password a User record carries (its changed field password) against its
 * confirmation (confirmPassword), and, when asked to, stores it encoded in both fields.
 */
public class SavePasswordProcessor {

	private final DynamicEntity user;
	private final boolean encode;
	private final boolean byAdministrator;

	/**
	 * @param encode whether the processor stores the encoded password itself
	 * @param byAdministrator whether the password is set on another user's record (in the user
	 *            module) rather than by the user (in the preferences); put into the context
	 */
	public SavePasswordProcessor(DynamicEntity user, boolean encode, boolean byAdministrator) {
		this.user = user;
		this.encode = encode;
		this.byAdministrator = byAdministrator;
	}

	/**
	 * @param context receives byAdministrator and the login id the password is for
	 */
	public PasswordValidateResult process(Map<String, Object> context) {
		String loginId = user.getString("loginId");
		context.put("byAdministrator", Boolean.valueOf(byAdministrator));
		context.put("loginId", loginId);
		String password = user.getString("password");
		if (!StringUtils.equals(password, user.getString("confirmPassword"))) {
			return PasswordValidateResult.NOT_CONFIRMED;
		}
		if (encode) {
			String encoded = UserUtil.encodePassword(loginId, password);
			user.putValue("password", encoded);
			user.putValue("confirmPassword", encoded);
		}
		return PasswordValidateResult.SUCCESS;
	}
}
