package com.core.cbx.command.producer;

import com.core.cbx.command.entity.Command;
import com.core.cbx.data.exception.DataException;

/**
 * Queues commands at once, outside any transaction of the caller.
 */
public class NonTransactedCommandProducer extends CommandProducer {

	private static final NonTransactedCommandProducer INSTANCE = new NonTransactedCommandProducer();

	private NonTransactedCommandProducer() {
	}

	public static NonTransactedCommandProducer getInstance() {
		return INSTANCE;
	}

	/**
	 * Keeps the command on a thread of its own, which has no transaction, and waits for it.
	 */
	@Override
	public void send(final Command command) throws DataException {
		final DataException[] failure = new DataException[1];
		final RuntimeException[] error = new RuntimeException[1];
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					NonTransactedCommandProducer.super.send(command);
				} catch (DataException e) {
					failure[0] = e;
				} catch (RuntimeException e) {
					error[0] = e;
				}
			}
		}, "command-producer");
		sender.start();
		try {
			sender.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DataException("CMD001", "Interrupted while queueing command " + command.getCommandType(), e);
		}
		if (failure[0] != null) {
			throw failure[0];
		}
		if (error[0] != null) {
			throw error[0];
		}
	}
}
