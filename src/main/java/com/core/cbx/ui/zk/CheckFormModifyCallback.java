package com.core.cbx.ui.zk;

/**
 * What to do once the open form has no unsaved changes, or the user has chosen to drop them.
 */
public interface CheckFormModifyCallback {

	void execute();
}
