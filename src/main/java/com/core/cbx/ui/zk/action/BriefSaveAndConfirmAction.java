/*
 * Saves and confirms a brief through SaveAndConfirmAction, building a BriefSaveAndConfirm context
 * from the datasource. After that it updates which brief components are visible in the current
 * main window, based on the composer's datasource at that point.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.BriefSaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.brief.form.BriefComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class BriefSaveAndConfirmAction extends SaveAndConfirmAction<BriefSaveAndConfirm> {

	private static final CNTLogger log = LogFactory.getLogger(BriefSaveAndConfirmAction.class);

	/**
	 * override SaveAndConfirmAction
	 * @param actContext
	 * @throws ActionException
	 * * MainWin.getCurrent() , setCompVisible( exclude the mainWin )
	 */
	@Override
	public void process(Map<String, Object> actContext) throws ActionException {
		// The parent step runs first, so visibility is computed from the datasource as it stands
		// after saving; if the parent throws, visibility is not updated.
		super.process(actContext);

		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		MainWin mainWin = MainWin.getCurrent();
		BriefComposer.setCompVisible(mainWin, datasource);
	}

	@Override
	protected BriefSaveAndConfirm buildContext(DynamicEntity datasource) {
		return new BriefSaveAndConfirm(datasource);
	}

}
