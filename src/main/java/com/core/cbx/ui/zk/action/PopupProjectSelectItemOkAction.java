package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Map;
import java.util.Set;

/**
 * Instead of inheritanceToDestination, this dispatches a separate DataInheritance for each
 * selected grid row into the popup datasource.
 */
public class PopupProjectSelectItemOkAction extends
		AbstractPopupDataInheritanceAction {

	private static final CNTLogger logger = LogFactory
			.getLogger(PopupProjectSelectItemOkAction.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext
				.get("$composer");
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// Held for the rebinding at the end, after the inheritance has run.
		GenericComposer formComposer = composer.getParentComposer();
		// May be null when no grid has this id. In that case nothing is inherited, but the form is
		// still rebound and the popup closed.
		BaseGrid searchGrid = (BaseGrid) popupWin
				.getFellowIfAny(this.getGridId());
		// Check neu khong co ban ghi no select se bao loi va khong cho thuc
		// hien tiep
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		/**
		 * BEGIN : inheritance data
		 */

		// check khong cho them chat lieu da ton tai
		try {
			if (!this.hierarchyUniqueCheck(actContext))
				return null;
		} catch (ActionException e1) {
			throw new UIException("000004", e1);
		}
		if (searchGrid != null) {
			// Lay ra nhung ban ghi select
			Set<DynamicEntity> agentEntities = searchGrid.getSelectedRecords();
			// Each row is dispatched on its own. If a later row fails, rows already dispatched are
			// not rolled back here, and "000003" is raised.
			for (DynamicEntity entity : agentEntities) {
				/**
				 * Khoi tao datasource mac dinh cho task dua theo inheritanceId
				 */
				DataInheritance inheritanceCtx = new DataInheritance();
				// The source entity's name, version and id are filled in below from the selected
				// row.
				InheritanceTask task = new InheritanceTask(this.getInheritanceId(),
						null, datasource, true);
				logger.debug("Add row data: " + entity.getEntityName() + ", "
						+ entity.getEntityVersion() + ", " + entity.getId());
				task.setSrcEntityName(entity.getEntityName());
				task.setSrcEntityVersion(entity.getEntityVersion());
				task.addSrcEntityId(entity.getId());
				inheritanceCtx.addInheritanceTask(task);
				try {
					/**
					 * Thuc hien inheritance
					 */
					ActionDispatcher.execute(inheritanceCtx);
				} catch (ActionException e) {
					throw new UIException("000003", e);
				}
			}
		}
		logger.debug("Perform data inheritance successfully..");
		// Databinding to update data for controls
		formComposer.dataBinding();
		// close popup
		popupWin.onClose();
		/**
		 * END : inheritance data
		 */
		return null;
	}

	@Override
	String getGridId() {
		return "popupItemViewGridGrid";
	}

	@Override
	String getInheritanceId() {
		return "projectSelectItem";
	}

	@Override
	protected String getViewGridId() {
		return "popupItemViewGrid";
	}
}
