/*
 * Starts the application in a fixed order: it reads the settings, opens the connection pool from
 * the db.* settings, builds the entity definitions and model, and loads seed data and labels into
 * an empty database. It then reads the settings again, starts the command consumer and, when
 * enabled, the import schedule. A DataException from the data steps is rethrown as a
 * ConfigException with the same id and message.
 */
package com.core.cbx.startup;

import com.core.cbx.command.consumer.NonTransactedCommandConsumer;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.conf.exception.ConfigException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.SeedDataLoader;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.task.handler.ImportRawDataScheduleHandler;
import com.core.cbx.transaction.TransactionManager;

/**
 * The ordered steps that start the application: settings, database, definitions and schema,
 * seed data, domain settings, the command consumer and the import schedule.
 */
public class WebStartUp {

	private static final CNTLogger LOGGER = LogFactory.getLogger(WebStartUp.class);

	private WebStartUp() {
	}

	public static void run() throws ConfigException {
		SystemConfigManager config = SystemConfigManager.getInstance();
		try {
			config.init();
			TransactionManager.open(config.getConfigValue("db.url"), config.getConfigValue("db.user"),
					config.getConfigValue("db.password"));
			EntityDefModel.init();
			DynamicEntityModel.init();
			// A database with no Domain record counts as new, so the seed data is loaded only then
			// and a restart does not load it twice.
			if (DynamicEntityModel.findEntities(new Criterion("Domain"), false).isEmpty()) {
				LOGGER.info("Loading seed data into the empty database");
				SeedDataLoader.load();
				LabelManager.loadSeedLabels();
			}
			// The second read is the domain-settings step, placed after the seed data so that a
			// fresh database already holds what it reads.
			config.init();
		} catch (DataException e) {
			throw new ConfigException(e.getId(), e.getMessage(), e);
		}
		NonTransactedCommandConsumer.getInstance().start();
		// parseBoolean gives false for a missing or other value, so the schedule starts only when
		// the setting is "true", in any letter case.
		if (Boolean.parseBoolean(config.getConfigValue("import.schedule.enabled"))) {
			new ImportRawDataScheduleHandler().start();
		}
		LOGGER.info("Application started");
	}
}
