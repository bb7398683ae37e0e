/*
 * Adds the agents chosen in a popup grid to a catalog's catalogSourcingAgents, skipping agents
 * already linked. The binder is saved first so the datasource holds the popup's current input. The
 * selection check runs next, and then the ids of existing agents are gathered. Each new selection
 * is copied into the catalog by its own one-task DataInheritance. Finally the parent form is
 * re-bound and the popup closed.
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

/**
 * Add records to Catalog's sourcing agents. Agents already present are skipped.
 * 
 * 
 */

public class CatalogPopupAddAgentAction extends AbstractPopupDataInheritanceAction {
    private static final CNTLogger logger = LogFactory.getLogger(CatalogPopupAddAgentAction.class);

    public Object execute(Map<String, Object> actContext) {
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        // first execute binder.saveAll()
        composer.getBinder().saveAll();
        // get current datasource
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        // get existing sourcing agents
        List<DynamicEntity> existingAgents = (List<DynamicEntity>) datasource.get("catalogSourcingAgents");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny(getGridId());
        // Ids of agents already on the catalog, taken from each row's agent entity and compared
        // with equals. Example: with A and B linked and B and C selected, only C is dispatched.
        Set agentIds = new HashSet();

        // With nothing selected it returns and the popup stays open; the binder save above has
        // still run.
        if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
            return null;
        }

        // collect the ids of the agents already present
        if (existingAgents != null) {
            for (DynamicEntity entity : existingAgents) {

                DynamicEntity associatedData = (DynamicEntity) entity.getEntity("agent");
                agentIds.add(associatedData.getId());

            }
        }

        // If the grid id finds nothing, no agent is added, but the parent is still re-bound and
        // the popup closed.
        if (searchGrid != null) {
            Set<DynamicEntity> agentEntities = searchGrid.getSelectedRecords();
            for (DynamicEntity entity : agentEntities) {
                if (!agentIds.contains(entity.getId())) {
                    DataInheritance inheritanceCtx = new DataInheritance();
                    // The target is the catalog datasource; the source is given below by the
                    // selected record's entity name, version and id.
                    InheritanceTask task = new InheritanceTask(getInheritanceId(), (DynamicEntity) null, datasource, true);
                    // get the source data
                    logger.debug("Add row data: " + entity.getEntityName() + ", " + entity.getEntityVersion() + ", " + entity.getId());
                    task.setSrcEntityName(entity.getEntityName());
                    task.setSrcEntityVersion(entity.getEntityVersion());
                    task.addSrcEntityId(entity.getId());
                    inheritanceCtx.addInheritanceTask(task);
                    // execute inheritance
                    try {
                        ActionDispatcher.execute(inheritanceCtx);
                    } catch (ActionException e) {
                        // A failed dispatch stops the loop; inheritances already dispatched for
                        // earlier selections are not undone here.
                        throw new UIException("000003", e);
                    }
                }
            }
        }

        // call parent's dataBinding method
        composer.getParentComposer().dataBinding();
        // execute CLOSE action
        popupWin.onClose();
        return null;
    }

    /**
     * Id used to find the grid inside the popup; getViewGridId returns a different id for the
     * parent class.
     */
    @Override
    String getGridId() {
        return "codelistViewGridGrid";
    }

    @Override
    String getInheritanceId() {
        return "catalogSelectAgent";
    }

    @Override
    protected String getViewGridId() {
        return "codelistViewGrid";
    }
}
