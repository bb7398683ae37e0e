/*
 * Keeps one H2 connection pool and a transaction bound to each thread. A ThreadTransaction's begin
 * takes a connection with autocommit off and binds it; getConnection then returns that connection;
 * commit or rollback unbinds it, ends it and closes it. Callers ask isNewTransaction once and pass
 * the same flag to beginTranIfNew, commitTranIfNew and rollbackIfNew, so only the outermost caller
 * ends the transaction and an inner failure only marks it. open must run before any connection is
 * asked for.
 */
package com.core.cbx.transaction;

import com.core.cbx.data.exception.DataException;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.h2.jdbcx.JdbcConnectionPool;

/**
 * The database connections and transactions. A transaction is bound to the thread: while it is
 * open, every statement of the thread runs on its connection; a nested begin joins it.
 */
public class TransactionManager {

	private static final ThreadLocal<Connection> TRANSACTION = new ThreadLocal<Connection>();
	private static final ThreadLocal<Boolean> ROLLBACK_ONLY = new ThreadLocal<Boolean>();

	private static JdbcConnectionPool pool;

	private TransactionManager() {
	}

	public static synchronized void open(String url, String user, String password) {
		// Any earlier pool is disposed first, so opening twice does not leave two pools.
		close();
		pool = JdbcConnectionPool.create(url, user, password);
	}

	public static synchronized void close() {
		if (pool != null) {
			pool.dispose();
			pool = null;
		}
	}

	public static synchronized boolean isOpen() {
		return pool != null;
	}

	/**
	 * The connection of the thread's transaction, else a new connection that commits each
	 * statement; give it back with {@link #releaseConnection(Connection)}.
	 */
	public static Connection getConnection() throws DataException {
		Connection conn = TRANSACTION.get();
		if (conn != null) {
			return conn;
		}
		try {
			return pool.getConnection();
		} catch (SQLException e) {
			throw new DataException("TX001", "No database connection", e);
		}
	}

	public static void releaseConnection(Connection conn) throws DataException {
		// The transaction's connection stays open here, because end() closes it; this lets every
		// statement of the transaction share it.
		if (conn != null && conn != TRANSACTION.get()) {
			try {
				conn.close();
			} catch (SQLException e) {
				throw new DataException("TX002", "Connection cannot be closed", e);
			}
		}
	}

	public static UserTransaction getUserTransaction() throws DataException {
		return new ThreadTransaction();
	}

	/**
	 * Whether no transaction is open on the thread, so that the caller begins and ends one.
	 */
	public static boolean isNewTransaction(UserTransaction utx) throws DataException {
		try {
			return utx.getStatus() == Status.STATUS_NO_TRANSACTION;
		} catch (Exception e) {
			throw new DataException("TX003", "Transaction status unknown", e);
		}
	}

	public static void beginTranIfNew(boolean newTx, UserTransaction utx) throws DataException {
		if (newTx) {
			try {
				utx.begin();
			} catch (Exception e) {
				throw new DataException("TX004", "Transaction cannot begin", e);
			}
		}
	}

	public static void commitTranIfNew(boolean newTx, UserTransaction utx) throws DataException {
		if (newTx) {
			try {
				utx.commit();
			} catch (Exception e) {
				throw new DataException("TX005", "Transaction cannot commit", e);
			}
		}
	}

	/**
	 * Rolls back a transaction the caller began; a joined one is marked to roll back at its end.
	 */
	public static void rollbackIfNew(boolean newTx, UserTransaction utx) throws DataException {
		try {
			if (newTx) {
				utx.rollback();
			} else {
				// A joined transaction is not ended here; the mark makes the outermost commit roll
				// back and throw RollbackException.
				utx.setRollbackOnly();
			}
		} catch (Exception e) {
			throw new DataException("TX006", "Transaction cannot roll back", e);
		}
	}

	/**
	 * The thread's transaction.
	 */
	private static class ThreadTransaction implements UserTransaction {

		@Override
		public void begin() {
			if (TRANSACTION.get() != null) {
				throw new IllegalStateException("A transaction is already open on this thread");
			}
			try {
				Connection conn = pool.getConnection();
				try {
					conn.setAutoCommit(false);
				} catch (SQLException e) {
					// The connection is not yet bound to the thread, so nothing else would give it
					// back to the pool.
					conn.close();
					throw e;
				}
				TRANSACTION.set(conn);
				ROLLBACK_ONLY.remove();
			} catch (SQLException e) {
				throw new IllegalStateException("Transaction cannot begin", e);
			}
		}

		@Override
		public void commit() throws RollbackException, SystemException {
			// Example: an inner caller fails and calls rollbackIfNew(false, utx); the outer
			// commitTranIfNew then reaches this point, rolls back and throws, and commitTranIfNew
			// wraps that as DataException TX005.
			if (Boolean.TRUE.equals(ROLLBACK_ONLY.get())) {
				rollback();
				throw new RollbackException("Transaction was marked to roll back");
			}
			end(true);
		}

		@Override
		public void rollback() throws SystemException {
			end(false);
		}

		private void end(boolean commit) throws SystemException {
			Connection conn = TRANSACTION.get();
			if (conn == null) {
				throw new IllegalStateException("No transaction is open on this thread");
			}
			// The connection is unbound before the commit or rollback, so the thread is left with
			// no transaction even when they fail, and a new begin works.
			TRANSACTION.remove();
			ROLLBACK_ONLY.remove();
			try {
				try {
					if (commit) {
						conn.commit();
					} else {
						conn.rollback();
					}
				} finally {
					try {
						// Autocommit is restored before the connection goes back to the pool, and
						// the nested finally still closes it if this step fails.
						conn.setAutoCommit(true);
					} finally {
						conn.close();
					}
				}
			} catch (SQLException e) {
				SystemException se = new SystemException(e.getMessage());
				se.initCause(e);
				throw se;
			}
		}

		@Override
		public void setRollbackOnly() {
			// With no open transaction the mark is ignored.
			if (TRANSACTION.get() != null) {
				ROLLBACK_ONLY.set(Boolean.TRUE);
			}
		}

		@Override
		public int getStatus() {
			if (TRANSACTION.get() == null) {
				return Status.STATUS_NO_TRANSACTION;
			}
			return Boolean.TRUE.equals(ROLLBACK_ONLY.get()) ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
		}

		/**
		 * Timeouts are not kept, so the call has no effect.
		 */
		@Override
		public void setTransactionTimeout(int seconds) {
		}
	}
}
