/*
 * Copies data from the Item of each source VQ onto a Project. setContainer must be called before
 * processUpdate, because processUpdate reads the VQ list from the stored container. For each VQ
 * whose Item can be fully loaded, it copies role selections, season and hierarchy, appends a
 * ProjectItem, and rebuilds the sourcing agent and customer rows. addBlock turns each role's
 * selections into new SelectionField rows. With several VQs, the last usable one decides the
 * single-valued fields.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SetItemToProjecInVqProcessor extends AbstractDMRProcessor {

    /**
     * Default Constructor.
     */
    public SetItemToProjecInVqProcessor() {
	super();
    }

    public static final String SYSTEM = "system";

    /**
     * Set only through setContainer. processUpdate dereferences it at once, so if setContainer was
     * never called the first line throws NullPointerException.
     */
    private DataMappingContainer dmContainer;

    @Override
    public void processUpdate(DynamicEntity projectEntity) throws Exception {
	List<DynamicEntity> vqEntityList = dmContainer.getSourceEntityList();

	// A null or empty source list leaves the project untouched.
	if ((vqEntityList != null) && (vqEntityList.size() > 0)) {

	    for (DynamicEntity vq : vqEntityList) {
		DynamicEntity itemEntityInVq = vq.getEntity("itemId");

		if (itemEntityInVq != null && !itemEntityInVq.isEmpty()) {
		    // The VQ's item reference is replaced by the fully loaded Item, because the role
		    // collections, season and sub tables below are read from it. If the Item cannot be
		    // loaded, that VQ is skipped.
		    itemEntityInVq = DynamicEntityModel.getFullEntity("Item", itemEntityInVq.getId());
		    if (itemEntityInVq == null) {
			continue;
		    }

		    // Item sub data
		    // Buyer
		    Collection<DynamicEntity> buyers = itemEntityInVq.getEntityCollection("buyer");
		    // Each role field gets fresh SelectionField rows from addBlock rather than the Item's
		    // own rows, while the matching Value text is copied as it is. A later VQ overwrites
		    // these fields, so the last VQ with a loadable Item wins.
		    projectEntity.putValue("buyer", addBlock(buyers));
		    projectEntity.putValue("buyerValue", itemEntityInVq.getString("buyerValue"));
		    
		    //Planner
		    Collection<DynamicEntity> planners = itemEntityInVq.getEntityCollection("planner");
		    projectEntity.putValue("planner", addBlock(planners));
		    projectEntity.putValue("plannerValue", itemEntityInVq.getString("plannerValue"));
		    
		    //productDeveloper
		    Collection<DynamicEntity> productDeveloper = itemEntityInVq.getEntityCollection("productDeveloper");
		    projectEntity.putValue("productDeveloper", addBlock(productDeveloper));
		    projectEntity.putValue("productDeveloperValue", itemEntityInVq.getString("productDeveloperValue"));
		    
		    //designStylist
		    Collection<DynamicEntity> designStylist = itemEntityInVq.getEntityCollection("designStylist");
		    projectEntity.putValue("designStylist", addBlock(designStylist));
		    projectEntity.putValue("designStylistValue", itemEntityInVq.getString("designStylistValue"));
		    
		    //technicalDesigner
		    Collection<DynamicEntity> technicalDesigner = itemEntityInVq.getEntityCollection("technicalDesigner");
		    projectEntity.putValue("technicalDesigner", addBlock(technicalDesigner));
		    projectEntity.putValue("technicalDesignerValue", itemEntityInVq.getString("technicalDesignerValue"));
		   
		    //artworkDesigner
		    Collection<DynamicEntity> artworkDesigner = itemEntityInVq.getEntityCollection("artworkDesigner");
		    projectEntity.putValue("artworkDesigner", addBlock(artworkDesigner));
		    projectEntity.putValue("artworkDesignerValue", itemEntityInVq.getString("artworkDesignerValue"));
		    
		    //seniorMerchandiser
		    Collection<DynamicEntity> seniorMerchandiser = itemEntityInVq.getEntityCollection("seniorMerchandiser");
		    projectEntity.putValue("seniorMerchandiser", addBlock(seniorMerchandiser));
		    projectEntity.putValue("seniorMerchandiserValue", itemEntityInVq.getString("seniorMerchandiserValue"));
		    
		    //merchandiser
		    Collection<DynamicEntity> merchandiser = itemEntityInVq.getEntityCollection("merchandiser");
		    projectEntity.putValue("merchandiser", addBlock(merchandiser));
		    projectEntity.putValue("merchandiserValue", itemEntityInVq.getString("merchandiserValue"));
		    
		    //qaOfficer
		    Collection<DynamicEntity> qaOfficer = itemEntityInVq.getEntityCollection("qaOfficer");
		    projectEntity.putValue("qaOfficer", addBlock(qaOfficer));
		    projectEntity.putValue("qaOfficerValue", itemEntityInVq.getString("qaOfficerValue"));
		    
		    //inspector
		    Collection<DynamicEntity> inspector = itemEntityInVq.getEntityCollection("inspector");
		    projectEntity.putValue("inspector", addBlock(inspector));
		    projectEntity.putValue("inspectorValue", itemEntityInVq.getString("inspectorValue"));
		   
		    //season
		    projectEntity.putValue("season", itemEntityInVq.getEntity("season"));
		    projectEntity.putValue("seasonName", itemEntityInVq.getEntity("seasonName"));
		    
		    //merchandiseHierarchy
		    projectEntity.putValue("merchandiseHierarchy", itemEntityInVq.getEntity("merchandiseHierarchy"));
		    
		    // ProjectItem Collection:
		    Collection<DynamicEntity> projectItemCollection = projectEntity.getEntityCollection("projectItems");
		    // Project items accumulate across VQs. The existing collection is kept and one
		    // ProjectItem per VQ is appended, so two VQs on a project without items give two rows.
		    if (projectItemCollection == null) {
			projectItemCollection = new ArrayList<DynamicEntity>();
		    }
		    DynamicEntity projectItemEntitys = DynamicEntityModel.createDynamicEntity("ProjectItem",
			    projectEntity.getEntityVersion());
		    if (projectItemEntitys == null) {
			continue;
		    }

		    // The row links the full Item together with that Item's spec and brief references.
		    projectItemEntitys.putValue("item", itemEntityInVq);
		    projectItemEntitys.putValue("spec",itemEntityInVq.getEntity("specId"));
		    projectItemEntitys.putValue("brief",itemEntityInVq.getEntity("briefId"));

		    projectItemCollection.add(projectItemEntitys);

		    projectEntity.putValue("projectItems", projectItemCollection);

		    // ProjectSourcingAgentsCollection:
		    Collection<DynamicEntity> itemSourAgentCollection = itemEntityInVq.getEntityCollection("itemSourAgent");
		    // Unlike project items, sourcing agents are rebuilt into a new list that replaces the
		    // project's whole collection. When the Item has no agents, the project's existing list
		    // is kept.
		    if (CollectionUtils.isNotEmpty(itemSourAgentCollection)) {
			Collection<DynamicEntity> projectSourceAgentCollection = new ArrayList<DynamicEntity>();

			for (DynamicEntity itemSourAgentItem : itemSourAgentCollection) {
			    DynamicEntity projectSourcingAgentsItem = DynamicEntityModel.createDynamicEntity(
				    "ProjectSourcingAgent", projectEntity.getEntityVersion());
			    if (projectSourcingAgentsItem == null) {
				continue;
			    }
			    projectSourcingAgentsItem.putValue("agent", itemSourAgentItem.getEntity("agentId"));
			    projectSourcingAgentsItem.putValue("isDefault",
				    itemSourAgentItem.getBoolean("isDefault", false));
			    projectSourceAgentCollection.add(projectSourcingAgentsItem);
			}
			projectEntity.putValue("projectSourcingAgents", projectSourceAgentCollection);

		    }

		    // Project Customers:
		    Collection<DynamicEntity> itemCustCollection = itemEntityInVq.getEntityCollection("itemCust");
		    if (CollectionUtils.isNotEmpty(itemCustCollection)) {
			Collection<DynamicEntity> projectCustomersCollection = new ArrayList<DynamicEntity>();

			for (DynamicEntity itemCustItems : itemCustCollection) {
			    DynamicEntity projectCustomersItem = DynamicEntityModel.createDynamicEntity("ProjectCustomer",
				    projectEntity.getEntityVersion());
			    if (projectCustomersItem == null) {
				continue;
			    }
			    projectCustomersItem.putValue("notes", itemCustItems.getString("comments"));
			    projectCustomersItem.putValue("isDefault", itemCustItems.getBoolean("isDefault", false));
			    projectCustomersItem.putValue("market", itemCustItems.getEntity("market"));
			    projectCustomersItem.putValue("channel", itemCustItems.getEntity("channel"));
			    projectCustomersItem.putValue("customer", itemCustItems.getEntity("custId"));
			    // Each new customer row is run through NewDocWorkerAction before it joins the
			    // list.
			    new NewDocWorkerAction(projectCustomersItem).execute();

			    projectCustomersCollection.add(projectCustomersItem);
			}
			// Customers follow the same replace-not-append rule as sourcing agents, and an Item
			// without customers leaves the existing list in place.
			projectEntity.putValue("projectCustomers", projectCustomersCollection);

		    }

		}
	    }

	}

    }

    /**
     * Builds one new SelectionField per selection, copying only its ref and stamping audit fields
     * with the system user, the current time, revision 1 and entityVersion 1. Null or empty input
     * yields an empty list. A row that createDefaultEntity returns as null is skipped, so the
     * result can be shorter than the input.
     */
    private Collection<DynamicEntity> addBlock(Collection<DynamicEntity> selections) throws ActionException {
	Collection<DynamicEntity> newSelections = new ArrayList<DynamicEntity>();
	if (CollectionUtils.isEmpty(selections)) {
	    return newSelections;
	}
	for (DynamicEntity selection : selections) {
	    try {
		DynamicEntity newSelection = DynamicEntityModel.createDefaultEntity("SelectionField");
		if (newSelection == null) {
		    continue;
		}
		newSelection.put("createUser", SYSTEM);
		newSelection.put("updateUser", SYSTEM);
		// createdOn and updatedOn each call now() separately, so the two values can differ
		// slightly.
		newSelection.put("createdOn", DateTime.now());
		newSelection.put("updatedOn", DateTime.now());
		newSelection.put("revision", 1);
		newSelection.put("entityVersion", 1);
		newSelection.put("ref", selection.get("ref"));

		newSelections.add(newSelection);
	    } catch (DataException e) {
		// Any creation failure stops the whole block and surfaces as ActionException with code
		// 010009.
		throw new ActionException("010009", "Failed to create the document", e);
	    }
	}
	return newSelections;

    }

    @Override
    public void setRuleContent(Object ruleContent) {

    }

    @Override
    public void setUser(CntUser user) {

    }

    /**
     * Rule content and user are ignored and no transform result is produced, so processUpdate is
     * the only working entry point.
     */
    @Override
    public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo) throws Exception {
	return null;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void setContainer(DataMappingContainer dmContainer) {
	// Stores the container whose source entity list supplies the VQs that processUpdate reads.
	this.dmContainer = dmContainer;
    }
}
