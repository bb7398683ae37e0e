/*
 * Mirrors changes in a document's selection collection into a target child table. Subclasses
 * supply the field names, how a new item is filled and how a target entry is matched to a removed
 * selection.
 */
package com.core.cbx.action;

import com.core.cbx.action.constants.AdminConstants;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public abstract class SelectionTransformHelper implements AdminConstants{

	/**
	 * Only deleted and new selections act. A deleted one marks the first target entry that the
	 * subclass matches to its ref id and the doc id, and a new one adds a fresh item of the
	 * configured entity. A missing target collection is created and stored on the doc, and the doc
	 * UUID is set up before any item is built.
	 */
	public void selectionValueTransform2TargetTable(DynamicEntity doc){
		Map<String,String> params = getKeys();
		Collection<DynamicEntity> selections = doc.getEntityCollection(params.get("selectionField"));
		Collection<DynamicEntity> targetTable = doc.getEntityCollection(params.get("collectionField"));
		if(CollectionUtils.isNotEmpty(selections)){
			if ( targetTable == null) {
				targetTable = new ArrayList<DynamicEntity>();
				doc.putValue(params.get("collectionField"), targetTable);
			}
			
			BusinessUtil.setUpDocUUID(doc);
			for (DynamicEntity selection : selections) { 
				if(selection.isDeletedEntity()){
					DynamicEntity refEntity = selection.getEntity("ref");
					String refId = refEntity.getId();
					
					for(DynamicEntity targetEntity : targetTable){
						if(isDeletedTargetEntity(targetEntity,refId,doc.getId())){
							targetEntity.setDeletedEntity();
							break;
						}
					}
				
				} else if (selection.isNewEntity()) {
					DynamicEntity newItem = BusinessUtil.createNewItem(params.get("entityName"));
					setUpDefaultValue(newItem,doc,selection);
					targetTable.add(newItem);
				}
			}
		}
		
	}
	
	/**
	 * Must map selectionField, collectionField and entityName to the document's field and entity
	 * names.
	 */
	abstract Map<String,String> getKeys();
	abstract void setUpDefaultValue(DynamicEntity item,DynamicEntity doc,DynamicEntity selection);
	abstract boolean isDeletedTargetEntity(DynamicEntity targetEntity,String refId,String docId);
}
