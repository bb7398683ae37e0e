/*
 * Opens a popup document window whose settings come from a context map that the subclass fills in
 * `initContext`. The constructor reloads the given document by module, id and version and shows it
 * without buttons. On close, it can reload the document edited in the popup, write it into a field
 * of the main form and rebind that form.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.zkoss.zk.ui.Component;

public abstract class AbstractOpenDocWin extends PopupOpenDocWin {
	private static final long serialVersionUID = 1L;

	private final Map<String, Object> actionContext = new HashMap<String, Object>();

	public AbstractOpenDocWin(Map<String, Object> entity) {
		// This runs first so that `moduleId` and the other keys exist before the document is
		// reloaded. Because the call comes from this constructor, it runs before the subclass's
		// own field initializers.
		initContext(actionContext);

		// Without a `doc` entry, no window is created.
		DynamicEntity doc = (DynamicEntity) entity.get("doc");
		if (doc != null) {
			try {
				DynamicEntity dbDoc = loadDoc(ObjectUtils.toString(actionContext.get("moduleId")), doc.getId(), doc.getEntityVersion());

				actionContext.put("doc", dbDoc);
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}

			Map<String, Object> buttonMap = new HashMap<String, Object>(); //don't have any buttons
			actionContext.put("buttons", buttonMap);

			createWin(actionContext);
		}
	}

	abstract protected void initContext(Map<String, Object> context);

	public void onClose() {
		super.onClose();

		// reload the document edited in the popup and put it back into the parent form's field
		if ("YES".equals(ObjectUtils.toString(actionContext.get("fieldOverwriteFromPopup")))) {
			MainWin win = MainWin.getCurrent();

			Component mainForm = getFirstChild();

			BaseFormComposer composePopup = (BaseFormComposer) mainForm.getAttribute("$c");
			DynamicEntity datasourcePopup = (DynamicEntity) composePopup.getDatasource();

			BaseFormComposer composerParent = (BaseFormComposer) win.getMainPanel().getAttribute("$c");
			DynamicEntity datasource = (DynamicEntity) composerParent.getDatasource();

			// A popup document without an id is left alone, and the parent form is not rebound.
			if (datasourcePopup.getId() != null) {

				try {
					DynamicEntity entity = loadDoc(ObjectUtils.toString(actionContext.get("moduleId")), datasourcePopup.getId(), datasourcePopup.getEntityVersion());

					datasource.putValue(ObjectUtils.toString(actionContext.get("fieldId")), entity);
				} catch (ActionException e) {
					throw UIExceptionHandler.getInstance().handle(e);
				}

				composerParent.dataBinding();
			}
		}
	}

}
