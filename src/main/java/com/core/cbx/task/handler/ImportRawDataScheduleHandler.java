/*
 * Runs an endless loop that polls the "ImportRawData" command queue once a minute. It writes each
 * command's payload to a temporary file and runs an AsyncImportRawData action as the user named by
 * the command. In the finally block it always restores the user, deletes the file and checks for
 * the shutdown signal file. A separate thread logs a heartbeat every minute, and any uncaught
 * exception in any thread ends the JVM.
 */
package com.core.cbx.task.handler;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.AsyncImportRawData;
import com.core.cbx.command.consumer.NonTransactedCommandConsumer;
import com.core.cbx.command.entity.Command;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class ImportRawDataScheduleHandler extends ScheduledHandlerImpl {
	/**
	 * Relative path, resolved against the process working directory; creating this file stops the
	 * loop after its current iteration.
	 */
	private static final String SHUTDOWN_FILE = "import.shutdown.signal";
	private static final String QUEUE_NAME = "ImportRawData";
	/**
	 * Seconds between polls and between heartbeat log lines; it is multiplied by 1000 for
	 * Thread.sleep.
	 */
	private static final int HEART_BEAT_RATE = 60;

	protected void processJob() {
		// set error handler
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				logger.info("Error processing thread", e);
				System.exit(-1);
			}
		});
		// start heartbeat
		startHeartBeat();

		// Both flags live outside the loop so the finally block can undo the user switch and
		// delete the file even when the job fails partway.
		boolean hasSwitchUser = false;
		File f = null;

		while (true) {
			try {
				// The sleep comes before the retrieve, so every poll, including the first, waits a
				// full minute.
				Thread.sleep(HEART_BEAT_RATE * 1000);
				Command command = NonTransactedCommandConsumer.getInstance().retrieve(QUEUE_NAME);
				if (command == null) { continue; }
				// The payload's first part is copied to a fresh temp file because the import
				// context takes a File, not bytes.
				f = File.createTempFile("imp", ".tmp");
				FileOutputStream out = new FileOutputStream(f);
				IOUtils.write(command.getPayloadAsBytes(0), out);
				IOUtils.closeQuietly(out);
				// Reference1 holds the id of a User record; the import runs under that user's
				// loginId.
				DynamicEntity user = DynamicEntityModel.getEntityHeaderById("User", command.getReference1());
				AuthenticationUtil.switchUser(user.getString("loginId"));
				hasSwitchUser = true;
				// The remaining command references pass straight through into the import context.
				AsyncImportRawData context = new AsyncImportRawData(f, command.getReference(), command.getReference2(), command.getReference3());
				ActionDispatcher.execute(context);
			} catch (Exception e) {
				logger.info("Error processing job", e);
			} finally {
				// exit user
				try {
					// The user is restored only if the switch succeeded, so a failure before the
					// switch does not try to exit it.
					if (hasSwitchUser) {
						AuthenticationUtil.exitSwitchUser();
						hasSwitchUser = false;
					}
				} catch (Exception e1) {
					logger.info("Error exitSwitchUser", e1);
				}
				if (f != null) {
					FileUtils.deleteQuietly(f);
					f = null;
				}
				// The shutdown file is checked after every poll, including empty ones, so it takes
				// effect within about one minute.
				checkFileExists();
			}
		}
	}

	private void startHeartBeat() {
		// start heartbeat
		Runnable heartBeat = new Runnable() {
			public void run() {
				// An interrupt is only logged and the loop keeps going, so this thread has no way
				// to stop short of the process exiting.
				while (true) {
					logger.info("Listening for import processing...");
					try {
						Thread.sleep(HEART_BEAT_RATE * 1000);
					} catch (InterruptedException e) {
						logger.info("Error generating heart beat.", e);
					}
				}
			}
		};
		// start
		new Thread(heartBeat).start();
	}

	private void checkFileExists() {
		File f = new File(SHUTDOWN_FILE);
		// The signal file is deleted before exit, so the next start does not shut down at once.
		if (f.exists()) {
			logger.info("Shutdown signal found. Shutting down import scheduler.");
			FileUtils.deleteQuietly(f);
			System.exit(-1);
		}
	}
}
