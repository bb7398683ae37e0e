/*
 * Handles OK on a multi-select popup. Each selected grid record goes through the subclass's
 * processInheritance, can be adjusted by extraHandle, and is appended to a child collection of the
 * popup's datasource. The parent form's binder is saved first so its screen edits are in the
 * entity. After the loop the parent form is re-bound and the popup is closed. If nothing is
 * selected, the checker shows its message and the action returns with no change.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Collection;
import java.util.Map;

/**
 * 弹出框多选继承：对每条选中的记录执行继承，并把结果加入文档的子表集合
 */
abstract class AbstractPopMultipleInheritanceOkAction extends AbstractPopSelectedChecker implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		// 获取主文档
		GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
		// Saving comes before the check, so parent edits reach the entity even when nothing is
		// selected.
		parentComp.getBinder().saveAll();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// 判断Grid列表中的记录是否被选中
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}
		try {
			ViewGrid searchGrid = (ViewGrid) popupWin.getFellowIfAny(getViewGridId());
			if (searchGrid != null) {
				BaseGrid baseGrid = searchGrid.getSearchGrid();
				// add selected item(s) to the collection.
				DynamicEntity doc = (DynamicEntity) composer.getDatasource();
				// Each new entity is appended to the collection returned for collectionKey.
				Collection<DynamicEntity> existedRecordList = doc.getEntityCollection(collectionKey());
				// 根据选择的多个继承建立子表数据
				for (Object data : baseGrid.getSelectedRecords()) {
					DynamicEntityImp popupItem = (DynamicEntityImp) data;
					DynamicEntity newEntity = processInheritance(popupItem);
					extraHandle(doc, newEntity);
					existedRecordList.add(newEntity);
				}
				// This runs only when the grid was found; if it is missing, the popup stays open.
				parentComp.dataBinding();
				popupWin.onClose();
			}
		} catch (Exception e) {
			// Any exception, including one from extraHandle, is converted by the UI handler.
			// Because execute declares no checked exceptions, the result must be unchecked.
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return null;
	}

	/**
	 * 额外处理
	 * @param doc
	 * @param newEntity
	 * @throws Exception 
	 */
	protected void extraHandle(DynamicEntity doc, DynamicEntity newEntity) throws Exception {

	}

	protected abstract DynamicEntity processInheritance(DynamicEntity popupItem);

	protected abstract String collectionKey();
}
