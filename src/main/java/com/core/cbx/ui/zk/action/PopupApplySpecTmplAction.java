/*
 * Copies requirement data from every spec template selected in a popup grid into the spec that is
 * the popup's datasource. execute checks that something is selected and calls its own
 * inheritanceToDestination. That method bundles all selected template ids into a single
 * InheritanceTask sourced from "SpecTemplate" and runs it through ActionDispatcher. The parent
 * composer is then rebound and the popup closed. A failure becomes UIException "000004".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.Map;
import java.util.Set;

import org.zkoss.zul.Row;

/**
 * Adds the requirement values of the selected spec templates to the spec.
 */
public class PopupApplySpecTmplAction extends AbstractPopSelectedChecker implements UIAction {

	private final static CNTLogger logger = LogFactory.getLogger(PopupApplySpecTmplAction.class);

	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		// save ui binder firstly
		composer.getBinder().saveAll();

		DynamicEntity spec = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// check selected record
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		// An exception here skips both the rebind and the close, so the popup stays open.
		try {
			// inherence business logic
			inheritanceToDestination(actContext, spec);
			logger.debug("Perform data inheritance successfully..");

		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		composer.getParentComposer().dataBinding();

		popupWin.onClose();

		return null;
	}

	/**
	 * Looks up the grid by getGridId among the popup's fellows. Each selected row's entity id is
	 * added to one task, which is dispatched once, and its result entity is returned. For example,
	 * 3 selected templates give one task with 3 source ids. When the grid is not found it returns
	 * null and nothing is dispatched.
	 */
	public DynamicEntity inheritanceToDestination(Map<String, Object> actContext, DynamicEntity destEnt) throws ActionException {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin iPopupWindow = (PopupCustomWin) composer.getView();
		BaseGrid searchGrid = (BaseGrid) iPopupWindow.getFellowIfAny(getGridId());
		if (searchGrid != null) {
			Set<Row> rows = searchGrid.getSelectedRows();
			DataInheritance inheritanceCtx = new DataInheritance();
			InheritanceTask task = new InheritanceTask(getInheritanceId(), null, destEnt, true);
			for (Row row : rows) {
				logger.debug("Add row data: " + row);
				// The ZK Row is cast through Object to BaseRow to reach the bound DynamicEntityImp
				// that holds the template id.
				DynamicEntityImp popupItem = (DynamicEntityImp) ((BaseRow) (Object) row).getData();
				// The source entity name is set inside the loop with the same value each time, so
				// it is already set whatever the row count.
				task.setSrcEntityName("SpecTemplate");
				task.addSrcEntityId(popupItem.getId());
			}
			inheritanceCtx.addInheritanceTask(task);
			ActionDispatcher.execute(inheritanceCtx);
			return task.getResultEntity();
		}
		return null;
	}

	/**
	 * Grid and inheritance ids for the spec-template popup. getGridId here is what
	 * inheritanceToDestination uses to find the grid.
	 */
	String getGridId() {
		return "specTmplViewGridGrid";
	}

	String getInheritanceId() {
		return "specRequirementSelect";
	}

	@Override
	protected String getViewGridId() {
		return "specTmplViewGrid";
	}

}
