/*
 * Applies each item selected in a popup grid to the popup's datasource, running one
 * data-inheritance dispatch per selected record. execute requires a selection and a passing
 * hierarchy uniqueness check, otherwise the popup is left open. Each task carries the source
 * record's own entity name, version and id. After all dispatches the parent composer is rebound
 * and the popup closed.
 */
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

public class PopupArtworkPackagingItemOkAction extends AbstractPopupDataInheritanceAction {

    private final static CNTLogger logger = LogFactory.getLogger(PopupArtworkPackagingItemOkAction.class);

    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        GenericComposer formComposer = (GenericComposer)composer.getParentComposer();
		// The grid is looked up before the checks. If it is absent, no inheritance runs but the
		// parent is still rebound and the popup closed.
		BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny(getGridId());
		
        if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;
        //hierarachy unique checking
		try
		{
			if (!hierarchyUniqueCheck(actContext))
				return null;
		}
		catch (ActionException e1)
		{
			// A failing hierarchy check throws "000004", while dispatch failures below throw
			// "000003".
			throw new UIException("000004",e1);
		}
	
		if(searchGrid != null) {
			Set<DynamicEntity> agentEntities = searchGrid.getSelectedRecords();
			// Each record gets its own context and task. If the third of five dispatches fails,
			// the first two have already been applied and the exception stops the rest.
			for (DynamicEntity entity : agentEntities) {
				DataInheritance inheritanceCtx = new DataInheritance();
				InheritanceTask task = new InheritanceTask(getInheritanceId(), null, datasource, true);
				logger.debug("Add row data: " + entity.getEntityName() + ", " + entity.getEntityVersion() + ", " + entity.getId());
				// The source name and version come from the record itself, so one selection may
				// mix entity types.
				task.setSrcEntityName(entity.getEntityName());
				task.setSrcEntityVersion(entity.getEntityVersion());
				task.addSrcEntityId(entity.getId());
				inheritanceCtx.addInheritanceTask(task);
				try {
					ActionDispatcher.execute(inheritanceCtx);
				} catch (ActionException e) {
					throw new UIException("000003",e);
				}
			}
		}
		logger.debug("Perform data inheritance successfully..");
        formComposer.dataBinding();
        popupWin.onClose();
        return null;
	}

	/**
	 * Inheritance rule and grid ids for the artwork-packaging item popup.
	 */
	@Override
	String getInheritanceId() {
		return "artworkPackagingSelectItem";
	}

	@Override
	String getGridId() {
		return "popupItemViewGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupItemViewGrid";
	}
}
