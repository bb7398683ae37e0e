package com.core.cbx.shutdown;

import com.core.cbx.command.consumer.NonTransactedCommandConsumer;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.task.handler.ScheduledHandlerImpl;
import com.core.cbx.transaction.TransactionManager;

/**
 * The ordered steps that stop the application, the start steps of WebStartUp in reverse.
 */
public class WebShutDown {

	private static final CNTLogger LOGGER = LogFactory.getLogger(WebShutDown.class);

	private WebShutDown() {
	}

	public static void run() {
		ScheduledHandlerImpl.stopAll();
		NonTransactedCommandConsumer.getInstance().stop();
		TransactionManager.close();
		LOGGER.info("Application stopped");
	}
}
