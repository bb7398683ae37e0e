/*
 * For each live result summary row of a fact audit, counts the live requirement rows whose
 * checkbox for that result is set, and stores the total as the row's count. Result values are
 * linked to checkbox fields through the label table, which FactAuditComposer turns into a
 * key-to-label map. Nothing happens unless the document has an audit template. Both save actions
 * call this before their parent processing.
 */
package com.core.cbx.factaudit.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.factaudit.form.FactAuditComposer;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/*
 * The FactAuditSaveDocHelper for SaveDocAction and SaveAndConfirmAction
 */
public final class FactAuditSaveDocHelper {
    
    /**
     * Private constructor, so the class is used only through its static method.
     */
    private FactAuditSaveDocHelper(){
        
    }
    public static void resultCountCalculate(DynamicEntity doc) {
        DynamicEntity factAuditTemplateEntity = doc.getEntity("factoryAuditTemplateId");
        Collection<DynamicEntity> factAuditSummarys = doc.getEntityCollection("factoryAuditResultSummary");
        if (factAuditTemplateEntity != null) {
            Collection<DynamicEntity> factAuditRequirementCollection = doc
                    .getEntityCollection("factoryAuditRequirements");
            Collection<DynamicEntity> labels = doc.getEntityCollection("factoryAuditResultLabels");
            Map<String, String> map = FactAuditComposer.getMapFromLabelTable(labels);
            for (DynamicEntity factAuditSummary : factAuditSummarys) {
                if (!factAuditSummary.isDeletedEntity()) {
                    int count = 0;
                    String sKey = "";
                    // Takes the first key, in map iteration order, whose label equals the
                    // summary's result. If no label matches, sKey stays empty and the count
                    // remains zero.
                    for (String key : map.keySet()) {
                        if (map.get(key).equals(factAuditSummary.getString("result"))
                                && sKey == "") {
                            sKey = key;
                        }
                    }
                    for (DynamicEntity factAuditRequirementItem : factAuditRequirementCollection) {
                        if (!factAuditRequirementItem.isDeletedEntity() && StringUtils.isNotEmpty(sKey)) {
                            // Drops the last five characters of the key to get the requirement
                            // field. For example, key passLabel gives field pass.
                            String fieldId = sKey.substring(0, sKey.length() - 5);
                            // A null flag counts as unchecked.
                            if (factAuditRequirementItem.getBoolean(fieldId) != null
                                    && factAuditRequirementItem.getBoolean(fieldId)) {
                                ++count;
                            }
                        }
                        factAuditRequirementItem.getBoolean("isDisabled");
                    }
                    // Deleted summary rows keep whatever count they had.
                    factAuditSummary.putValue("count", count);
                }
            }
            // Puts the same, now updated, collection back on the document.
            doc.putValue("factoryAuditResultSummary", factAuditSummarys);
        }
    }

}
