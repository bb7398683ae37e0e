/*
 * Copies a brief through the shared copy action, using the briefCopyDoc inheritance rule, then
 * shows or hides components in the current main window to suit the new copy.
 */
package com.core.cbx.brief.action;

import com.core.cbx.action.actionContext.CopyDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.brief.form.BriefComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;

public class CopyDocAction extends
		com.core.cbx.action.CopyDocAction<CopyDoc> {

	protected String getInheritanceId() {
		return "briefCopyDoc";
	}

	@Override
	protected void process(CopyDoc actionContext) throws ActionException {
		super.process(actionContext);

		// The copy is read from the context's docEntity result, which exists only after
		// super.process has run.
		DynamicEntity newEntity = (DynamicEntity) actionContext.getResultValue("docEntity");
		MainWin mainWin = MainWin.getCurrent();
		BriefComposer.setCompVisible(mainWin, newEntity);
	}
}
