/*
 * Creates new factory audit template documents and seeds each one with default columns. After the
 * base postprocess has built the document, initializeColumns fills factoryAuditTemplateColumns
 * with FactoryAuditTemplateColumn entities. The entities are numbered by seqNo, and each gets the
 * values from setDefaultFieldsValue.
 */
package com.core.cbx.factoryaudittemplate.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class NewDocAction extends com.core.cbx.action.NewDocAction<NewDoc> {

    @Override
    protected void postprocess(NewDoc actionContext) throws ActionException {
        super.postprocess(actionContext);
        DynamicEntity doc = actionContext.getDoc();
        initializeColumns(doc);
    }

    /**
     * Seeds only a new document whose column collection is empty, so existing columns are never
     * replaced.
     */
    public void initializeColumns(DynamicEntity doc) {
        Collection<DynamicEntity> custFieldDefItems = doc.getEntityCollection("factoryAuditTemplateColumns");
        // a new entity and custFieldDefItems items is empty
        if (doc.isNewEntity() && CollectionUtils.isEmpty(custFieldDefItems)) {
            custFieldDefItems = new ArrayList<>();
            int sectionSeq = 1;
            DynamicEntity custFieldDefItem = null;
            Map<String, Object> defaultFieldsValueMap = setDefaultFieldsValue();
            final int totalText = 10;
            // Runs ten times, giving seqNo 1 to 10; for example, i = 3 creates the column with
            // seqNo 4.
            for (int i = 0; i < totalText; i++) {
                if (i < totalText) {
                    if (i == 0) {
                        sectionSeq = 1;
                    }
                    custFieldDefItem = createNewItem(doc.getEntityVersion(), i + 1, defaultFieldsValueMap);
                }
                sectionSeq++;
                // createNewItem returns null when entity creation fails, and such an item is
                // skipped, so the list can hold fewer than ten columns.
                if (custFieldDefItem != null) {
                    custFieldDefItems.add(custFieldDefItem);
                }
            }//for

            doc.put("factoryAuditTemplateColumns", custFieldDefItems);
        }
    }

    /**
     * A DataException goes to the shared handler rather than being thrown, so callers may get null
     * back.
     */
    private DynamicEntity createNewItem(Integer entityVertion, Integer sectionSeq, Map<String, Object> defaultFieldsValueMap) {
        DynamicEntity newItem = null;
        try {
            newItem = DynamicEntityModel.createDynamicEntity("FactoryAuditTemplateColumn", entityVertion);
            newItem.put("seqNo", sectionSeq);
            newItem.putAll(defaultFieldsValueMap);
        } catch (DataException e) {
            ActionExceptionHandler.getInstance().handle(e, null);
        }
        return newItem;
    }

    /**
     * Every seeded column starts disabled, so FactoryAuditTemplateComposer leaves it out of its
     * label map until it is enabled.
     */
    protected Map<String, Object> setDefaultFieldsValue() {
        Map<String, Object> map = new HashMap<>();
        map.put("isDisabled", Boolean.TRUE);
        return map;
    }

}
