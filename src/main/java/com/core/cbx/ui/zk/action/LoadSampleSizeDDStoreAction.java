/*
 * Builds the sample-size dropdown store from a collection field of the composer's document. Each
 * enabled entry gets a display label, a field id and a copy of its sequence number. The entries
 * are sorted by numeric seqNo, and the list is both stored on the document as sampleSizeStore and
 * returned.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class LoadSampleSizeDDStoreAction implements UIAction {

	/**
	 * Context key naming the collection field on the document that sizes are read from.
	 */
	public static final String COLLECTION_FIELD_ID = "collectionFieldId";

	public Object execute(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		String field = (String) actContext.get(COLLECTION_FIELD_ID);
		DynamicEntity doc = (DynamicEntity) composer.getDatasource();
		
		Collection<DynamicEntity> dynamicEntityList = doc.getEntityCollection(field);
		List<DynamicEntity> store=new ArrayList<DynamicEntity>();
		if(CollectionUtils.isNotEmpty(dynamicEntityList)){
			for (DynamicEntity dynamicEntity : dynamicEntityList) {
					String sSeqNo = dynamicEntity.getString("seqNo");
					String altLabel = dynamicEntity.getString("altLabel");
					String label = dynamicEntity.getString("label");
					Boolean isDisabed=dynamicEntity.getBoolean("isDisabled");
					// For seqNo "2" the measurement field id is size2Measurement.
					String fieldId = "size" + sSeqNo	+ "Measurement";
					// An entry is kept only when isDisabled is Boolean.FALSE; true or a null value
					// drops it.
					if(Boolean.FALSE.equals(isDisabed)){
						if(StringUtils.isNotEmpty(altLabel)){
						// Label M with alternative label Medium is shown as M(Medium); without an
						// alternative label the plain label is used.
						String value=label+"("+altLabel+")";
						dynamicEntity.put("labelAltLabel", value);
						}else{
						dynamicEntity.put("labelAltLabel", label);
						}
						dynamicEntity.put("fieldId", fieldId);
						dynamicEntity.put("sSeqNo", sSeqNo);
						store.add(dynamicEntity);
					}
			}

			Collections.sort(store, new Comparator<DynamicEntity>() {
				//升序排序
				public int compare(DynamicEntity previousSize, DynamicEntity latterSize) {
			 		// Comparing seqNo as a Long puts 2 before 10, which string comparison would
			 		// not.
			 		return previousSize.getLong("seqNo").compareTo(latterSize.getLong("seqNo")); 
				}
			});
		}
		// An empty or missing collection still stores and returns an empty list.
		doc.put("sampleSizeStore", store);
		return store;
	}
	
}
