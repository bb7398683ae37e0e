package com.core.cbx.resource.build;

import com.core.cbx.data.exception.DataException;
import com.core.cbx.shutdown.WebShutDown;
import com.core.cbx.startup.WebStartUp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * A build tool that turns the lines of a CSV file into SQL statements, written to a file one
 * statement a line. A subclass makes the statements; it may compare the lines with the stored
 * records.
 */
public abstract class SqlGenerator {

	public static final String DELIMITER = ",";

	/**
	 * Prepares the generator before the file is read.
	 */
	protected void preInitialize() {
	}

	/**
	 * The statements for the lines, the first of which is the title; with overwrite, lines that
	 * are stored already give statements too.
	 */
	protected abstract List<String> genSqlList(List<String> lines, String delimiter, boolean overwrite)
			throws DataException;

	/**
	 * Reads the CSV file (UTF-8) and writes the statements to the SQL file.
	 */
	public void start(File csvFile, File sqlFile, boolean overwrite) throws IOException, DataException {
		preInitialize();
		List<String> lines = FileUtils.readLines(csvFile, StandardCharsets.UTF_8);
		FileUtils.writeLines(sqlFile, StandardCharsets.UTF_8.name(), genSqlList(lines, DELIMITER, overwrite));
	}

	/**
	 * Arguments: the generator class (e.g. com.core.cbx.resource.build.LabelSqlGenerator), the CSV
	 * file, the SQL file, and "true" to overwrite stored records. Runs against the database of the
	 * settings.
	 */
	public static void main(String[] args) throws Exception {
		WebStartUp.run();
		try {
			SqlGenerator generator = (SqlGenerator) Class.forName(args[0]).getDeclaredConstructor().newInstance();
			generator.start(new File(args[1]), new File(args[2]), args.length > 3 && Boolean.parseBoolean(args[3]));
		} finally {
			WebShutDown.run();
		}
	}
}
