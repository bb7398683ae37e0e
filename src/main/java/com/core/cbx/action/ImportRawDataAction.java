/*
 * Queues a raw-data file import: process records an ImportProgress entity, saves it in its own
 * transaction, and sends an ImportRawData command carrying the file bytes and the progress id
 * through the non-transacted producer. If any step fails, the same progress entity is marked
 * Failure and saved again, and a notification goes out when a profile named Import Raw Data
 * Notification exists. The progress record is held in an instance field that process,
 * logErrorProgress and logProgress share, and process is synchronized on the instance.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ImportRawData;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.command.entity.Command;
import com.core.cbx.command.producer.NonTransactedCommandProducer;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.notification.NotificationModel;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.transaction.TransactionManager;

import java.io.FileInputStream;
import java.util.HashMap;

import javax.transaction.UserTransaction;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class ImportRawDataAction extends BaseAction<ImportRawData> {

	private static final String QUEUE_NAME = "ImportRawData";

	protected DynamicEntity progress = null;

	private boolean hasProfileIdInit = false;

	private String profileId = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.core.cbx.action.BaseAction#process(com.core.cbx.action.actionContext
	 * .ActionContext)
	 */
	@Override
	protected synchronized void process(ImportRawData context)
			throws ActionException {

		try {

			progress = DynamicEntityModel
					.createDynamicEntity("ImportProgress");
			progress.put("status", "Pending");
			progress.put("phase", 1L);
			progress.put("message", "Uploaded to File Server");
			progress.put("userId",
					AuthenticationUtil.getUser().getId());
			progress.put("fileName", context.getFileName());
			progress.put("fileSize", context.getFile().length());
			progress.put("module", context.getModule());

			// The progress record is saved before the command is built, and reference3 links the
			// command to it by id; a failed save is only logged inside runProcessInTransaction and
			// does not stop the send.
			logProgress(progress);

			Command command = new Command();
			command.setCommandType("ImportRawData");
			command.setReference(context.getFileType());
			command.setReference1(AuthenticationUtil.getUser().getId());
			command.setReference2(context.getModule());
			command.setReference3(progress.getId());

			try (FileInputStream in = new FileInputStream(context.getFile())) {
				// The whole file is read into memory as the payload; try-with-resources closes the
				// stream before the send.
				command.addPayload(IOUtils.toByteArray(in));
			}
			NonTransactedCommandProducer.getInstance().send(command);

		} catch (DataException e) {
			logger.error(e.getId(), e.getMessage(), e);
			logErrorProgress(e);
		} catch (Exception e) {
			logger.info("Fail to send import command", e);
			logErrorProgress(e);
		}
	}

	private interface TransactionalProcess {
		void process() throws Exception;
	}

	/**
	 * Begins, commits or rolls back only when TransactionManager reports a new transaction, so
	 * inside an existing one it just runs the work. Every exception is logged and swallowed, never
	 * reaching the caller.
	 */
	private void runProcessInTransaction(TransactionalProcess transactionProcess) {
		boolean newTx1 = false;
		UserTransaction utx1 = null;

		try {
			utx1 = TransactionManager.getUserTransaction();
			newTx1 = TransactionManager.isNewTransaction(utx1);
			TransactionManager.beginTranIfNew(newTx1, utx1);

			transactionProcess.process();

			TransactionManager.commitTranIfNew(newTx1, utx1);
		} catch (Exception e) {
			logger.info("Error occur in transaction", e);
			try {
				TransactionManager.rollbackIfNew(newTx1, utx1);
			} catch (DataException e1) {
				logger.info("Error rollback in transaction", e1);
			}
		}
	}

	protected void logErrorProgress(Exception e) {
		// With no progress entity there is nothing to update or notify about.
		if (progress == null) {
			return;
		}
		progress.put("status", "Failure");
		progress.put("message", "Error encountered.");
		progress.put("progress", 100L);
		progress.put("failureReason", e.getMessage());

		logProgress(progress);

		sendNotification(progress);
	}

	protected void logProgress(final DynamicEntity progress) {
		if (progress == null) {
			return;
		}
		String message = "$1%s %% Performing Phase $2%s by $3%s on file $4%s: $5%s";
		logger.info(String.format(
				message,
				progress.getLong("progress", 0L),
				progress.getLong("phase", 0L),
				AuthenticationUtil.getUser().getUsername(),
				progress.getString("fileName"),
				progress.getString("message")));

		runProcessInTransaction(new TransactionalProcess() {

			@Override
			public void process() throws Exception {
				DynamicEntityModel.saveEntity(progress);
			}
		});
	}

	protected String getNotificationProfileId() {
		// The profile is looked up once per instance; the flag is set even when the lookup fails
		// or finds nothing, so later calls return the cached null without querying again.
		if (!hasProfileIdInit) {
			try {
				Criterion c = new Criterion("NotificationProfile");
				c.addRestriction(Restriction.eq(
						"profileName",
						"Import Raw Data Notification"));
				DynamicEntity profile = DynamicEntityModel.findUniqueBy(c,
						false);
				if (profile != null) {
					profileId = profile.getId();
				}
			} catch (Exception e) {
				logger.info("Fail to retrieve the notification profile", e);
			}
			hasProfileIdInit = true;
		}
		return profileId;
	}

	protected void sendNotification(final DynamicEntity progress) {

		// No profile id means no notification; the send runs in its own transaction with an empty
		// parameter map.
		if (StringUtils.isNotEmpty(getNotificationProfileId())) {

			runProcessInTransaction(new TransactionalProcess() {
				@Override
				public void process() throws Exception {
					NotificationModel.sendNotification(
							getNotificationProfileId(), progress,
							new HashMap<String, Object>());
				}
			});
		}
	}
}
