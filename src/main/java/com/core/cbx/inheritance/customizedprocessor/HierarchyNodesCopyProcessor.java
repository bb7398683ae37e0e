/*
 * Copies hierarchy nodes into the entity being updated by running one
 * RebuildHclChildNodesWorkerAction for each source entity in the data mapping container. The
 * container must be set through setContainer before processUpdate, otherwise the update does
 * nothing.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.workerAction.RebuildHclChildNodesWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

/**
 * Copies nodes from source hierarchy into target hierarchy.
 *
 */
public class HierarchyNodesCopyProcessor extends AbstractDMRProcessor {
    
    /**
     * The container supplying the source hierarchies; it stays null until setContainer is called.
     */
    private DataMappingContainer dmContainer;
    
    @Override
    public void processUpdate(DynamicEntity entity) throws Exception {
        if(dmContainer == null) return;
        
        // Source entities are handled one by one in list order, each with its own worker action
        // against the same target.
        for(DynamicEntity srcEnt : dmContainer.getSourceEntityList()) {
            new RebuildHclChildNodesWorkerAction(srcEnt, entity).execute();
        }
    }
    
    @Override
    public DataMappingContainer getContainer() {
        return this.dmContainer;
    }
    
    public void setContainer(DataMappingContainer dmContainer) {
        this.dmContainer = dmContainer;
    }

}
