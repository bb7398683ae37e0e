package com.core.cbx.imp;

import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;

/**
 * Finds the pre-import step of a module: the class com.core.cbx.&lt;module&gt;.workerAction.
 * PreImportWorkerAction, when the module has one.
 */
public class PreImportWorkerActionLoader {

	private PreImportWorkerActionLoader() {
	}

	/**
	 * A new pre-import step of the module, or null.
	 */
	public static AbstractPreImportWorkerAction getWorkerAction(String domainId, String moduleId) {
		if (moduleId == null) {
			return null;
		}
		try {
			return (AbstractPreImportWorkerAction) Class.forName("com.core.cbx." + moduleId.toLowerCase()
					+ ".workerAction.PreImportWorkerAction").getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("The pre-import step of " + moduleId + " cannot be made", e);
		}
	}
}
