package com.core.cbx.command.producer;

import com.core.cbx.command.entity.Command;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.exception.DataException;

/**
 * Queues commands within the caller's transaction: a command is kept only when the transaction
 * that sent it commits. The queue of a command is its type.
 */
public class CommandProducer {

	private static final CommandProducer INSTANCE = new CommandProducer();

	protected CommandProducer() {
	}

	public static CommandProducer getInstance() {
		return INSTANCE;
	}

	public void send(Command command) throws DataException {
		if (command.getId() == null) {
			command.setId(UUIDGenerator.getUUID());
		}
		DynamicEntityModel.saveEntity(command.toEntity());
	}
}
