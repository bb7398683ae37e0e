package com.core.cbx.action;

/**
 * Marks an action that refuses a document another user holds the lock of.
 */
public interface CheckDocLockByOthers {
}
