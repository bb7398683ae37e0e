/*
 * Turns a collection field of the form's document into a dropdown store. execute resolves the
 * composer's datasource and delegates to rebuildDDstore, which is public and static, so it can be
 * called without an action context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Builds the dropdown store from a collection field,
 * leaving out deleted and disabled entries.
 */
public class LoadSecitonDDStoreUIAction implements UIAction {

    public Object execute(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		String field = (String) actContext.get("field");// id of the collection field
		String disabledFieldId = (String) actContext.get("disabledFieldId");
		// Without a field id or a composer nothing is built, and null, not an empty list, is
		// returned.
		if (field == null || composer == null) {
			return null;
		}
		DynamicEntity mainEntity = (DynamicEntity) composer.getDatasource();
		return rebuildDDstore(field, mainEntity, disabledFieldId);
	}
	
	public static Object rebuildDDstore(String collectionId, DynamicEntity doc, String disabledFieldId) {
		// A value that is not a Collection, including null, yields an empty store.
		Object val = FieldValueGetter.getEntityFieldValue(doc, collectionId);
		List<DynamicEntity> dropdownStore = new ArrayList<DynamicEntity>();
		if (val instanceof Collection) {
			Collection<DynamicEntity> collection = (Collection<DynamicEntity>) val;
			if (CollectionUtils.isNotEmpty(collection)) {
				for (DynamicEntity entity : collection) {
					// The FALSE default means an entry without the disabled flag counts as
					// enabled; the entries that pass keep their collection order.
					Boolean disabled = entity.getBoolean(disabledFieldId, Boolean.FALSE);
					if (!entity.isDeletedEntity() && !disabled) 
						dropdownStore.add(entity);
				}
			}
		}
		return dropdownStore;
	}
	
}
