/*
 * Runs a command in a transaction, as its sender when it names a login, and passes it to the
 * subclass's processMessage with a new empty parameter map. The transaction is begun, committed or
 * rolled back only when TransactionManager calls it new, so a call made inside a running
 * transaction joins that transaction.
 */
package com.core.cbx.command.handler;

import com.core.cbx.command.entity.Command;
import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.transaction.TransactionManager;

import java.util.HashMap;
import java.util.Map;

import javax.transaction.UserTransaction;

/**
 * The base of command handlers: a command is handled in a transaction, as the user who sent it.
 */
public abstract class CommandHandlerImp {

	protected static final CNTLogger LOGGER = LogFactory.getLogger(CommandHandlerImp.class);

	public void handle(Command command) throws SystemException {
		UserTransaction utx = TransactionManager.getUserTransaction();
		boolean newTx = TransactionManager.isNewTransaction(utx);
		boolean switched = false;
		TransactionManager.beginTranIfNew(newTx, utx);
		try {
			if (command.getLoginId() != null) {
				AuthenticationUtil.switchUser(command.getLoginId());
				switched = true;
			}
			processMessage(command, new HashMap<String, Object>());
			TransactionManager.commitTranIfNew(newTx, utx);
		} catch (SystemException | RuntimeException e) {
			TransactionManager.rollbackIfNew(newTx, utx);
			// Runtime errors are wrapped as DataException CMD002, so callers only ever see checked
			// SystemExceptions.
			throw e instanceof SystemException ? (SystemException) e
					: new DataException("CMD002", "Command " + command.getCommandType() + " failed", e);
		} finally {
			// Exits only after a switch that succeeded; this runs after any rollback.
			if (switched) {
				AuthenticationUtil.exitSwitchUser();
			}
		}
	}

	protected abstract void processMessage(Command command, Map<String, Object> params)
			throws SystemException;
}
