/*
 * Saves a brief through BaseSaveDocAction with a BriefSaveDoc context, then resets brief component
 * visibility in the main window from the composer's datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.BriefSaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.brief.form.BriefComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class BriefSaveDocAction extends BaseSaveDocAction<BriefSaveDoc> {

	/**
	 * override the BaseSaveDocAction
	 * @param actContext
	 * @throws ActionException
	 * * MainWin.getCurrent() , setCompVisible( exclude the mainWin )
	 */
	public void process(Map<String, Object> actContext) throws ActionException {

		// Visibility is set only after the save returns, using the datasource at that point; a
		// thrown ActionException skips it.
		super.process(actContext);

		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		MainWin mainWin = MainWin.getCurrent();
		BriefComposer.setCompVisible(mainWin, datasource);

	}

	@Override
	protected BriefSaveDoc buildContext(DynamicEntity datasource) {
		return new BriefSaveDoc(datasource);
	}

}
