/*
 * Adds agents to the datasource's "itemSourAgent" list from a pick grid while skipping agents
 * already present. The ids of existing entries' "agentId" references are collected first. Each
 * selected record whose id is not among them then runs its own "itemAgentSelect" inheritance into
 * the datasource. The parent rebinds and the popup closes afterwards.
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

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PopupAddItemAgentAction extends AbstractPopupDataInheritanceAction
{
	private static final CNTLogger logger = LogFactory.getLogger(PopupAddItemAgentAction.class);

	@Override
	public Object execute(Map<String, Object> actContext)
	{
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		List<DynamicEntity> existingAgents = (List<DynamicEntity>) datasource.get("itemSourAgent");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// If this grid is missing, no agents are added, but the parent still rebinds and the popup
		// still closes.
		BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny(getGridId());

		Set agentIds = new HashSet();

		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		if (existingAgents != null)
		{
			for (DynamicEntity entity : existingAgents)
			{
				// Each existing row must hold a non-null "agentId" entity. For example, existing
				// agents A1 and A2 with A2 and A3 selected dispatch only A3.
				agentIds.add(((DynamicEntity) entity.get("agentId")).getId());
			}
		}

		if (searchGrid != null)
		{
			Set<DynamicEntity> agentEntities = searchGrid.getSelectedRecords();
			for (DynamicEntity entity : agentEntities)
			{
				if (!agentIds.contains(entity.getId()))
				{
					// A fresh inheritance context per record means each selected agent is
					// dispatched separately.
					DataInheritance inheritanceCtx = new DataInheritance();

					InheritanceTask task = new InheritanceTask(getInheritanceId(), null, datasource, true);

					logger.debug("Add row data: " + entity.getEntityName() + ", " + entity.getEntityVersion() + ", " + entity.getId());
					task.setSrcEntityName(entity.getEntityName());
					task.setSrcEntityVersion(entity.getEntityVersion());
					task.addSrcEntityId(entity.getId());

					inheritanceCtx.addInheritanceTask(task);

					try
					{
						ActionDispatcher.execute(inheritanceCtx);
					}
					catch (ActionException e)
					{
						// The first failure aborts the remaining records with code "000003".
						// Records already dispatched stay in the datasource, and the popup stays
						// open.
						throw new UIException("000003", e);
					}
				}
			}
		}

		composer.getParentComposer().dataBinding();
		popupWin.onClose();

		return null;
	}

	@Override
	String getGridId()
	{
		return "codelistViewGridGrid";
	}

	@Override
	String getInheritanceId()
	{
		return "itemAgentSelect";
	}

	@Override
	protected String getViewGridId()
	{
		return "codelistViewGrid";
	}

}
