package com.core.cbx.attachment.file;

/**
 * Gives the file manager of a storage protocol. Every protocol ("DB" by default in the settings)
 * keeps its files in the file directory, so all share one manager.
 */
public class FileManagerFactory {

	private static final FileManagerFactory INSTANCE = new FileManagerFactory();

	private final FileManager fileManager = new FileManager();

	private FileManagerFactory() {
	}

	public static FileManagerFactory getInstance() {
		return INSTANCE;
	}

	public FileManager getFileManager(String protocol) {
		return fileManager;
	}
}
