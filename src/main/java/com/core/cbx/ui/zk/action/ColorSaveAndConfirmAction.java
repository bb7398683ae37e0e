/*
 * Saves and confirms a color document through the inherited flow with a ColorSaveAndConfirm
 * context. Afterwards it updates which main-window components are visible for the document's code
 * type.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ColorSaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.color.form.ColorComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

/**
 * 确认颜色编码保存信息的Action
 */
public class ColorSaveAndConfirmAction extends SaveAndConfirmAction<ColorSaveAndConfirm> {

	@Override
	public void process(Map<String, Object> actContext) throws ActionException {
		// The inherited save runs first, so the visibility update reads the datasource after
		// saving.
		super.process(actContext);
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		MainWin mainWin = MainWin.getCurrent();
		// Visibility is driven by the "codeType" entity of the form's datasource.
		ColorComposer.setCompVisible(mainWin, datasource.getEntity("codeType"));
	}

	@Override
	protected ColorSaveAndConfirm buildContext(DynamicEntity datasource) {
		return new ColorSaveAndConfirm(datasource);
	}

}
