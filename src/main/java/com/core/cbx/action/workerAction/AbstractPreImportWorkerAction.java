package com.core.cbx.action.workerAction;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.imp.MessageLogger;

/**
 * A module's step on a record read from an import file before it is saved; problems go to the
 * import's message logger.
 */
public abstract class AbstractPreImportWorkerAction implements WorkerAction {

	protected MessageLogger msgLogger;
	private DynamicEntity entity;

	public void setMsgLogger(MessageLogger msgLogger) {
		this.msgLogger = msgLogger;
	}

	public DynamicEntity getEntity() {
		return entity;
	}

	public void setEntity(DynamicEntity entity) {
		this.entity = entity;
	}
}
