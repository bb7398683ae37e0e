package com.core.cbx.command.consumer;

import com.core.cbx.command.entity.Command;
import com.core.cbx.command.handler.CommandHandlerImp;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * The in-process consumer of queued commands. A queue can be read command by command; the
 * commands of types named in the setting {@value #SETTING_HANDLERS} ("type=handler class" pairs)
 * are handled by their handlers, on a background thread once started.
 */
public class NonTransactedCommandConsumer {

	public static final String SETTING_HANDLERS = "command.handlers";
	public static final String SETTING_POLL_SECONDS = "command.pollSeconds";

	private static final CNTLogger LOGGER = LogFactory.getLogger(NonTransactedCommandConsumer.class);
	private static final NonTransactedCommandConsumer INSTANCE = new NonTransactedCommandConsumer();

	private volatile Thread worker;

	private NonTransactedCommandConsumer() {
	}

	public static NonTransactedCommandConsumer getInstance() {
		return INSTANCE;
	}

	/**
	 * Takes the oldest queued command of the queue, or null when there is none.
	 */
	public synchronized Command retrieve(String queueName) throws DataException {
		Criterion criterion = new Criterion(Command.ENTITY_NAME);
		criterion.addRestriction(Restriction.eq("commandType", queueName));
		criterion.addRestriction(Restriction.eq("status", Command.STATUS_QUEUED));
		criterion.addOrder(Order.asc("createdOn"));
		DynamicEntity record = DynamicEntityModel.findUniqueBy(criterion, false);
		if (record == null) {
			return null;
		}
		record.putValue("status", Command.STATUS_TAKEN);
		DynamicEntityModel.saveEntity(record);
		return Command.fromEntity(record);
	}

	/**
	 * Handles every queued command that has a handler; returns how many were handled.
	 */
	public int consume() {
		int handled = 0;
		for (String pair : StringUtils.split(StringUtils.defaultString(SystemConfigManager.getInstance()
				.getConfigValue(SETTING_HANDLERS)), ',')) {
			String commandType = StringUtils.substringBefore(pair, "=").trim();
			String handlerClass = StringUtils.substringAfter(pair, "=").trim();
			try {
				for (Command command = retrieve(commandType); command != null; command = retrieve(commandType)) {
					handle(command, handlerClass);
					handled++;
				}
			} catch (DataException e) {
				LOGGER.error(e.getId(), "Queue " + commandType + " cannot be read", e);
			}
		}
		return handled;
	}

	private void handle(Command command, String handlerClass) throws DataException {
		String status = Command.STATUS_DONE;
		try {
			CommandHandlerImp handler = (CommandHandlerImp) Class.forName(handlerClass).getDeclaredConstructor()
					.newInstance();
			handler.handle(command);
		} catch (Exception e) {
			LOGGER.error("CMD003", "Command " + command.getCommandType() + " [" + command.getId() + "] failed", e);
			status = Command.STATUS_FAILED;
		}
		DynamicEntity record = DynamicEntityModel.getEntityHeaderById(Command.ENTITY_NAME, command.getId());
		record.putValue("status", status);
		DynamicEntityModel.saveEntity(record);
	}

	/**
	 * Handles queued commands on a background thread, every {@value #SETTING_POLL_SECONDS}
	 * seconds (5 when not set).
	 */
	public synchronized void start() {
		if (worker != null) {
			return;
		}
		final long pause = NumberUtils.toLong(SystemConfigManager.getInstance().getConfigValue(SETTING_POLL_SECONDS),
				5) * 1000;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				while (worker == Thread.currentThread()) {
					consume();
					try {
						Thread.sleep(pause);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "command-consumer");
		worker.setDaemon(true);
		worker.start();
	}

	public synchronized void stop() {
		Thread running = worker;
		worker = null;
		if (running != null) {
			running.interrupt();
		}
	}
}
