package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.cpo.CpoCopy;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

/**
 * Process when user want to copy a CPO doc.
 * 
 *
 */
public class CpoCopyAction implements UIAction {
	private static final CNTLogger log = LogFactory.getLogger(CpoGenVpoAction.class);

	/**
	 * Execute process to copy CPO doc.
	 */
	public Object execute(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		// Binder values are saved first, so the copy starts from what is on screen.
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();

		CpoCopy cpoCopyCtx = new CpoCopy(datasource);
		cpoCopyCtx.setOldCpoEntity(datasource);

		MainWin win = MainWin.getCurrent();
		try {
			log.debug("Create new Doc..");
			ActionDispatcher.execute(cpoCopyCtx);

			// The same form composer switches to the new CPO entity, and the form is built again
			// for it as the other copies do (a new document, open for editing).
			composer.setDatasource(cpoCopyCtx.getNewCpoEntity());
			new CopyDocAction().reloadForm(composer);
			win.toggleWestCollapse(true);
		} catch (Exception e) {
			// Every failure, runtime ones included, is wrapped as UI exception "000004".
			throw new UIException("000004", e);
		}

		return null;
	}

}
