package com.core.cbx.security.acl;

/**
 * What the access rules grant: whether an action may run, and the level of access to the data of
 * an access object (kept as the level number in the data rules).
 */
public enum AccessRight {

	ACTION_ALLOW(1), ACTION_DENY(0), DATA_READONLY(1), DATA_EDITABLE(2), DATA_DELETABLE(3), DATA_DENY(4);

	private final int level;

	AccessRight(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}
