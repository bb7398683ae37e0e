package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;

/**
 * A step of an action, run inside it (and its transaction) rather than dispatched: made with its
 * input, then executed once.
 */
public interface WorkerAction {

	void execute() throws ActionException;
}
