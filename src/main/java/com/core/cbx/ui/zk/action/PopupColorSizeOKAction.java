/*
 * Template for OK on a color/size popup. execute hands the original and the edited datasources to
 * doLogic, then puts the original back as the popup's datasource. It rebinds the popup, rebinds
 * the parent composer and closes the window, so only what doLogic copies onto the original
 * survives.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.popup.PopupColorSizeComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public abstract class PopupColorSizeOKAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		PopupColorSizeComposer popupComposer = (PopupColorSizeComposer) actContext
				.get("$composer");
		PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
		GenericComposer parentComp = ((BasePopupComposer) popupComposer)
				.getParentComposer();
		DynamicEntity orginalDataSource = (DynamicEntity) popupComposer
				.getOriginalDatasource();
		DynamicEntity dataSource = (DynamicEntity) popupComposer.getDatasource();
		
		doLogic(orginalDataSource, dataSource);

		popupComposer.setDatasource((DynamicEntity) orginalDataSource);
		popupComposer.dataBinding();

		parentComp.dataBinding();
		plw.onClose();
		return null;
	}

	/**
	 * Implementations copy whatever edits must be kept from currDataSource onto orginalDataSource;
	 * everything else in currDataSource is dropped.
	 */
	protected abstract void doLogic(DynamicEntity orginalDataSource,
			DynamicEntity currDataSource);
}
