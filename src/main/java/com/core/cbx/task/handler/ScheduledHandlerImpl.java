package com.core.cbx.task.handler;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A job that runs in the background of the application: {@link #start()} runs
 * {@link #processJob()} on a daemon thread of its own, {@link #stopAll()} interrupts the started
 * jobs.
 */
public abstract class ScheduledHandlerImpl {

	private static final List<ScheduledHandlerImpl> STARTED = new ArrayList<ScheduledHandlerImpl>();

	protected final CNTLogger logger = LogFactory.getLogger(getClass());

	private Thread thread;

	protected abstract void processJob();

	public synchronized void start() {
		if (thread != null) {
			return;
		}
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				processJob();
			}
		}, getClass().getSimpleName());
		thread.setDaemon(true);
		thread.start();
		synchronized (STARTED) {
			STARTED.add(this);
		}
	}

	public synchronized void stop() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	public static void stopAll() {
		List<ScheduledHandlerImpl> handlers;
		synchronized (STARTED) {
			handlers = new ArrayList<ScheduledHandlerImpl>(STARTED);
			STARTED.clear();
		}
		for (ScheduledHandlerImpl handler : handlers) {
			handler.stop();
		}
	}
}
