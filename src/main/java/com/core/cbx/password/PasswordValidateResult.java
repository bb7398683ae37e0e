package com.core.cbx.password;

/**
 * The outcome of checking a new password, with the label of its message.
 */
public enum PasswordValidateResult {

	SUCCESS("lbl.message.password.success"),
	/** The password and its confirmation differ. */
	NOT_CONFIRMED("lbl.message.password.notConfirmed");

	private final String labelKey;

	PasswordValidateResult(String labelKey) {
		this.labelKey = labelKey;
	}

	public String getLabelKey() {
		return labelKey;
	}
}
