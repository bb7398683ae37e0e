package com.core.cbx.imp;

/**
 * Gives the converter of an import file type; "EXCEL" is the one type.
 */
public class ImportFileEntitiesConverterFactory {

	public static final String FILE_TYPE_EXCEL = "EXCEL";

	private ImportFileEntitiesConverterFactory() {
	}

	public static ImportFileEntitiesConverter getConverter(String fileType) {
		if (!FILE_TYPE_EXCEL.equalsIgnoreCase(fileType)) {
			throw new IllegalArgumentException("No converter for import file type " + fileType);
		}
		return new ImportFileEntitiesConverter();
	}
}
