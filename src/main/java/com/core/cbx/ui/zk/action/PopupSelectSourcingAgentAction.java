/*
 * Provides the shared OK handling for popups that add sourcing agents to a document through data
 * inheritance. Subclasses give the datasource key of the agent collection and the key of the agent
 * inside each row. The popup grid selection is compared with the agents already present, and an
 * inheritance task is dispatched for each new one. The parent form is then rebound and the popup
 * closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PopupSelectSourcingAgentAction extends AbstractPopupDataInheritanceAction {
	private static final CNTLogger logger = LogFactory.getLogger(PopupSelectSourcingAgentAction.class);

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		// Popup bindings are saved before the datasource is read.
		composer.getBinder().saveAll();
		
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		@SuppressWarnings("unchecked")
		Collection<DynamicEntity> existingAgents = (Collection<DynamicEntity>) datasource.getEntityCollection(getKeyOfSourcingAgents());
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny(getGridId());
		
		Set agentIds = new HashSet<String>();
		
		// The popup stays open when the inherited selection check fails.
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;
		
		if (existingAgents != null) {
			for (DynamicEntity entity : existingAgents) {
				// Ids of agents already on the document, read through the subclass's agent key; a
				// null collection yields an empty set.
				agentIds.add(entity.getEntity(getKeyOfAgent()).getId());
			}
		}
		
		if (searchGrid != null) {
			Set<DynamicEntity> agentEntities = (Set<DynamicEntity>)searchGrid.getSelectedRecords();
			for (DynamicEntity entity : agentEntities) {
				// Selected agents whose id is already present are skipped, so the same agent is
				// not inherited twice.
				if (!agentIds.contains(entity.getId())) {
					DataInheritance inheritanceCtx = new DataInheritance();
					// Each task writes into the popup datasource, with the source set below to the
					// selected agent's entity name, version and id.
					InheritanceTask task = new InheritanceTask(getInheritanceId(),
							null, datasource, true);
					logger.debug("Add row data: " + entity.getEntityName() + ", " + entity.getEntityVersion() + ", " + entity.getId());
					task.setSrcEntityName(entity.getEntityName());
					task.setSrcEntityVersion(entity.getEntityVersion());
					task.addSrcEntityId(entity.getId());
					inheritanceCtx.addInheritanceTask(task);

					try {
						ActionDispatcher.execute(inheritanceCtx);
					} catch (ActionException e) {
						// An ActionException stops processing of the remaining agents and is
						// wrapped as UI error "000003"; agents already inherited stay on the
						// datasource.
						throw new UIException("000003", e);
					}
				}
			}
		}

		composer.getParentComposer().dataBinding();
		popupWin.onClose();
		return null;
	}

	/**
	 * Subclasses name the datasource collection that holds existing agent rows and the field in
	 * each row that holds the agent entity.
	 */
	abstract String getKeyOfSourcingAgents();
	abstract String getKeyOfAgent();

	@Override
	String getGridId() {
		return "codelistViewGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "codelistViewGrid";
	}
}
