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

	/**
	 * @param encode whether the processor stores the encoded password itself
	 * @param byAdministrator whether the password is set in the user module rather than in the
	 *            user's own preferences; the check is the same either way
	 */
	public SavePasswordProcessor(DynamicEntity user, boolean encode, boolean byAdministrator) {
		this.user = user;
		this.encode = encode;
	}

	/**
	 * @param context the caller's context of the save
	 */
	public PasswordValidateResult process(Map<String, Object> context) {
		String loginId = user.getString("loginId");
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
