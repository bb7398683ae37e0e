/*
 * Defaults a sequence number to one more than the largest in a child collection of the main
 * entity; subclasses name the collection and field.
 */
package com.core.cbx.defaulting.generator;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public abstract class AbstractMaxSeqNoGenerator extends AbstractDefaultFieldValueGenerator{
	@SuppressWarnings("unchecked")
	public Object getValue() {
		Collection<DynamicEntity> recordList = (Collection<DynamicEntity>) mainEntity.getEntityCollection(getCollectionId());
		Long maxSeqNo = 0L;
		if(CollectionUtils.isNotEmpty(recordList)){
			for(DynamicEntity record : recordList){
				// Deleted rows and null values are skipped; seqNos 3 and 7 plus a deleted 9 give
				// 8, and an empty collection gives 1.
				if(record.isDeletedEntity()){
					continue;
				}
				Long seqNo = record.getLong(getFieldId());
				if(seqNo!=null && seqNo > maxSeqNo){
					maxSeqNo = seqNo;
				}
			}
		}
		return maxSeqNo+1;
	}

	protected abstract String getCollectionId();
	protected abstract String getFieldId();

}
