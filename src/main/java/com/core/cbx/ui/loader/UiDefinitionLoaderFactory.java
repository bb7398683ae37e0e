package com.core.cbx.ui.loader;

/**
 * Hands out the application's UI definition loader.
 */
public class UiDefinitionLoaderFactory {

	private static final UiDefinitionLoader LOADER = new UiDefinitionLoader();

	private UiDefinitionLoaderFactory() {
	}

	public static UiDefinitionLoader getUiDefinitionLoader() {
		return LOADER;
	}
}
