/*
 * Shows a CPM task's detail form in a closable modal popup over the main window. The task is
 * loaded through the action dispatcher by the id and entity version of the clicked grid row.
 * ZKFormEngine then builds the form and turns it into components. The form's own title text is
 * copied onto the popup caption and the form's title bar is hidden. Load and action failures are
 * logged as warnings and no popup is shown; execute returns null in every case.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.form.ZKFormEngine;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Label;
import org.zkoss.zul.Window;

public class OpenCpmTaskDetailAction implements UIAction {

	private static final CNTLogger log = LogFactory
			.getLogger(OpenCpmTaskDetailAction.class);

	/**
	 * Fixed popup size as CSS values; the generated form is not measured.
	 */
	private static final String WINDOW_WIDTH = "1100px";
	private static final String WINDOW_HEIGHT = "700px";
	
	/**
	 * Used when the form's title bar does not begin with a Label.
	 */
	private static final String DEFAULT_POPUP_WINDOW_TITLE = "Task Details";

	@Override
	public Object execute(Map<String, Object> actContext) {

		try {

			String module = EntityDefManager
					.getModuleCodeByEntityName("CpmTask");
			DynamicEntity rowData = (DynamicEntity) actContext.get("rowData");

			// The row's id and entity version pick the revision to load.
			DynamicEntity cpmTask = loadDoc(module, rowData.getString("id"),
					rowData.getEntityVersion());

			Window taskPopup = new Window();

			taskPopup.setClosable(true);
			taskPopup.setWidth(WINDOW_WIDTH);
			taskPopup.setHeight(WINDOW_HEIGHT);

			ZKFormEngine formEngine = new ZKFormEngine();
			Map<String, Object> arg = new HashMap<String, Object>();
			arg.put("doc", cpmTask);
			arg.put("module", module);

			// The form version is fixed at "1" for both loading and transforming the form,
			// whatever the task's entity version is.
			FormDef formConf = formEngine.loadFormConf(module, "1", cpmTask);
			arg.put("formConf", formConf);
			
			Component component = Executions.createComponentsDirectly(
					formEngine.transform(module, "1", formConf), "zul", null,
					arg);
			
			// The generated form's first child is taken as its title bar, and that bar's first
			// child as the title label.
			Component formTitleBar = component.getFirstChild();
			Component label = formTitleBar.getFirstChild();
			if (label instanceof Label){
				String title = ((Label) label).getValue();
				taskPopup.setTitle(title);
			} else {
				log.debug("The first child of the formTitleBar[" + formTitleBar.getId() + "] is NOT Label type");
				taskPopup.setTitle(DEFAULT_POPUP_WINDOW_TITLE);
			}
			
			// Hidden so the title shows only once, in the window caption rather than also inside
			// the form.
			formTitleBar.setVisible(false);
			
			taskPopup.appendChild(component);
			// The window is attached under the current main window before doModal is called.
			taskPopup.setParent(MainWin.getCurrent());
			taskPopup.doModal();

		} catch (DataException e) {
			log.warn(e.getId(), "Fail to find entity", e);
		} catch (NumberFormatException e) {
			log.warn("", "Fail to find entity", e);
		} catch (ActionException e) {
			log.warn(e.getId(), "Fail to do action", e);
		}
		return null;
	}

	/**
	 * Dispatches a LoadDoc action and returns the entity stored under "docEntity" in its result
	 * map, or null when that key holds nothing.
	 */
	protected DynamicEntity loadDoc(String moduleId, String docId,
			Integer docVersion) throws ActionException {
		LoadDoc loadDoc = new LoadDoc(docId, docVersion, moduleId);
		ActionDispatcher.execute(loadDoc);
		Map<String, Object> resultMap = loadDoc.getResultMap();
		DynamicEntity doc = (DynamicEntity) (resultMap.get("docEntity"));
		return doc;
	}

}
