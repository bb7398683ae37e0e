package com.core.cbx.ui.zk;

/**
 * Work run under the busy mask of the main window (MainWin.showBusy): inBusy while the mask shows,
 * afterBusy once it is gone.
 */
public class DefaultBusyMessageHandler {

	public void inBusy() {
	}

	public void afterBusy() {
	}
}
