/*
 * Fills a loaded document's custom field definition collection so that each custom field type has
 * as many definition items as CustomFieldActionHelper configures for the document's entity. After
 * the parent's load postprocessing, transformCollection summarizes the existing items into lists
 * of used line numbers and of field ids per type. addCustFieldDefItems then appends the missing
 * items type by type in a fixed order: Text, Number, Date, Decimal, TextArea, Codelist, HclGroup.
 * New items come from createNewItem, which is driven by the subclass hooks.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class CustFieldLoadDocAction extends LoadDocAction {

    @Override
    protected void postprocess(LoadDoc actionContext) throws ActionException {
        super.postprocess(actionContext);

        DynamicEntity doc = actionContext.getDoc();

        // The collection is read before any items are added. A null collection is summarized as
        // empty, so every configured field gets created.
        Collection<DynamicEntity> custFieldDefItems = doc.getEntityCollection(getCollectionFieldName());
        Map<String, List<String>> existingData = transformCollection(
                custFieldDefItems == null ? new ArrayList<DynamicEntity>() : custFieldDefItems);

        addCustFieldDefItems(doc, existingData);
    }

    /*
     * Appends definition items for each custom field type until the configured count
     * is reached, skipping line numbers and field ids already in use.
     */
    public void addCustFieldDefItems(DynamicEntity doc, Map<String, List<String>> existingData) {
        Collection<DynamicEntity> custFieldDefItems = doc.getEntityCollection(getCollectionFieldName());
        // A null or empty collection is replaced by a new list stored on the document, so the
        // items added below land in the document's own collection. An existing non-empty
        // collection is appended to in place.
        if (CollectionUtils.isEmpty(custFieldDefItems)) {
            custFieldDefItems = new ArrayList<DynamicEntity>();
            doc.put(getCollectionFieldName(), custFieldDefItems);
        }

        Map<String, String> map = getFieldsNameMapper();

        Map<String, Object> defaultFieldsValueMap = setDefaultFieldsValue();

        // index is the next candidate line number and is shared by every type below without being
        // reset, so line numbers keep rising across types. sectionSeq, by contrast, restarts at 1
        // for each type.
        int index = 1;

        // existingData must hold all eight keys with modifiable lists, as transformCollection
        // builds them; a missing key fails with NullPointerException in the first loop that uses
        // it. The per-type lists are appended to as fields are created. lineNoList is never
        // updated, which is enough because index only moves forward.
        List<String> lineNoList = existingData.get("lineNoList");
        List<String> custTextList = existingData.get("custTextList");
        List<String> custNumberList = existingData.get("custNumberList");
        List<String> custDateList = existingData.get("custDateList");
        List<String> custDecimalist = existingData.get("custDecimalList");
        List<String> custCodelistlist = existingData.get("custCodelistList");
        List<String> custMemoTextlist = existingData.get("custMemoTextList");
        List<String> custHcllist = existingData.get("custHclList");

        String entityName = getApplyToEntityName(doc);

        DynamicEntity custFieldDefItem = null;
        int sectionSeq = 1;
        int customTextFieldCount = CustomFieldActionHelper.getCustomTextFieldCount(entityName);

        while (customTextFieldCount - custTextList.size() > 0) {
            // Skips line numbers already used by existing items. The next loop skips field ids
            // already taken for this type.
            while (lineNoList.contains(String.valueOf(index)))
                index++;
            while (custTextList.contains("custText" + sectionSeq))
                sectionSeq++;

            custTextList.add("custText" + sectionSeq);
            custFieldDefItem = createNewItem(doc.getEntityVersion(), map, index, "Text", "custText",
                    sectionSeq, defaultFieldsValueMap);
            custFieldDefItems.add(custFieldDefItem);
            index++;
            sectionSeq++;
        }

        // Same pattern as for Text, with only the type label, id prefix and id list changed. The
        // line number continues from where the previous type stopped.
        int customNumberFieldCount = CustomFieldActionHelper.getCustomNumberFieldCount(entityName);
        sectionSeq = 1;
        while (customNumberFieldCount - custNumberList.size() > 0) {

            while (lineNoList.contains(String.valueOf(index)))
                index++;
            while (custNumberList.contains("custNumber" + sectionSeq))
                sectionSeq++;

            custNumberList.add("custNumber" + sectionSeq);
            custFieldDefItem = createNewItem(doc.getEntityVersion(), map, index, "Number",
                    "custNumber", sectionSeq, defaultFieldsValueMap);
            custFieldDefItems.add(custFieldDefItem);
            index++;
            sectionSeq++;
        }

        sectionSeq = 1;
        int customDateFieldCount = CustomFieldActionHelper.getCustomDateFieldCount(entityName);
        while (customDateFieldCount - custDateList.size() > 0) {

            while (lineNoList.contains(String.valueOf(index)))
                index++;
            while (custDateList.contains("custDate" + sectionSeq))
                sectionSeq++;

            custDateList.add("custDate" + sectionSeq);
            custFieldDefItem = createNewItem(doc.getEntityVersion(), map, index, "Date",
                    "custDate", sectionSeq, defaultFieldsValueMap);
            custFieldDefItems.add(custFieldDefItem);
            index++;
            sectionSeq++;

        }

        sectionSeq = 1;
        int customDecimalField = CustomFieldActionHelper.getCustomDecimalFieldCount(entityName);
        while (customDecimalField - custDecimalist.size() > 0) {
            while (lineNoList.contains(String.valueOf(index)))
                index++;
            while (custDecimalist.contains("custDecimal" + sectionSeq))
                sectionSeq++;

            custDecimalist.add("custDecimal" + sectionSeq);
            custFieldDefItem = createNewItem(doc.getEntityVersion(), map, index, "Decimal",
                    "custDecimal", sectionSeq, defaultFieldsValueMap);
            custFieldDefItems.add(custFieldDefItem);
            index++;
            sectionSeq++;
        }

        sectionSeq = 1;
        int customMemotextFieldCount = CustomFieldActionHelper.getCustomMemotextFieldCount(entityName);
        while (customMemotextFieldCount - custMemoTextlist.size() > 0) {

            while (lineNoList.contains(String.valueOf(index)))
                index++;
            while (custMemoTextlist.contains("custMemoText" + sectionSeq))
                sectionSeq++;

            custMemoTextlist.add("custMemoText" + sectionSeq);
            custFieldDefItem = createNewItem(doc.getEntityVersion(), map, index,
                    "TextArea", "custMemoText", sectionSeq, defaultFieldsValueMap);
            custFieldDefItems.add(custFieldDefItem);
            index++;
            sectionSeq++;
        }

        sectionSeq = 1;
        int customCodelistFeildCount = CustomFieldActionHelper.getCustomCodelistFieldCount(entityName);
        while (customCodelistFeildCount - custCodelistlist.size() > 0) {

            while (lineNoList.contains(String.valueOf(index)))
                index++;
            while (custCodelistlist.contains("custCodelist" + sectionSeq))
                sectionSeq++;

            custCodelistlist.add("custCodelist" + sectionSeq);
            custFieldDefItem = createNewItem(doc.getEntityVersion(), map, index, "Codelist",
                    "custCodelist", sectionSeq, defaultFieldsValueMap);
            custFieldDefItems.add(custFieldDefItem);
            index++;
            sectionSeq++;
        }

        sectionSeq = 1;
        int customHclFieldCount = CustomFieldActionHelper.getCustomHclFieldCount(entityName);
        while (customHclFieldCount - custHcllist.size() > 0) {

            while (lineNoList.contains(String.valueOf(index)))
                index++;
            while (custHcllist.contains("custHcl" + sectionSeq))
                sectionSeq++;

            custHcllist.add("custHcl" + sectionSeq);
            custFieldDefItem = createNewItem(doc.getEntityVersion(), map, index, "HclGroup",
                    "custHcl", sectionSeq, defaultFieldsValueMap);
            custFieldDefItems.add(custFieldDefItem);
            index++;
            sectionSeq++;
        }
    }

    /**
     * Builds the summary that addCustFieldDefItems consumes: every item's lineNo goes into
     * lineNoList, and its fieldId goes into the list for its fieldType. Items here are read by the
     * literal field names lineNo, fieldType and fieldId, not by the names from
     * getFieldsNameMapper.
     */
    private Map<String, List<String>> transformCollection(Collection<DynamicEntity> custFieldDefItems) {
        Map<String, List<String>> existingData = new HashMap<String, List<String>>();

        List<String> lineNoList = new ArrayList<String>();
        List<String> custTextList = new ArrayList<String>();
        List<String> custNumberList = new ArrayList<String>();
        List<String> custDateList = new ArrayList<String>();
        List<String> custDecimalist = new ArrayList<String>();
        List<String> custCodelistList = new ArrayList<String>();
        List<String> custMemoTextlist = new ArrayList<String>();
        List<String> custHcllist = new ArrayList<String>();

        for (DynamicEntity custField : custFieldDefItems) {
            // Line numbers are later matched as strings against String.valueOf(index), so an
            // existing line number only blocks an index whose decimal text equals it.
            lineNoList.add(custField.getString("lineNo"));
            // An item whose fieldType matches none of the seven labels still reserves its line
            // number but no field id.
            if (StringUtils.equals("Text", custField.getString("fieldType"))) {
                custTextList.add(custField.getString("fieldId"));
            } else if (StringUtils.equals("Number", custField.getString("fieldType"))) {
                custNumberList.add(custField.getString("fieldId"));
            } else if (StringUtils.equals("Date", custField.getString("fieldType"))) {
                custDateList.add(custField.getString("fieldId"));
            } else if (StringUtils.equals("Decimal", custField.getString("fieldType"))) {
                custDecimalist.add(custField.getString("fieldId"));
            } else if (StringUtils.equals("Codelist", custField.getString("fieldType"))) {
                custCodelistList.add(custField.getString("fieldId"));
            } else if (StringUtils.equals("TextArea", custField.getString("fieldType"))) {
                custMemoTextlist.add(custField.getString("fieldId"));
            } else if (StringUtils.equals("HclGroup", custField.getString("fieldType"))) {
                custHcllist.add(custField.getString("fieldId"));
            }
        }
        existingData.put("lineNoList", lineNoList);
        existingData.put("custTextList", custTextList);
        existingData.put("custNumberList", custNumberList);
        existingData.put("custDateList", custDateList);
        existingData.put("custDecimalList", custDecimalist);
        existingData.put("custCodelistList", custCodelistList);
        existingData.put("custMemoTextList", custMemoTextlist);
        existingData.put("custHclList", custHcllist);
        return existingData;

    }

    /**
     * Builds one definition item of the child entity type at the document's entity version. It
     * writes the line number, the type label and an id formed from prefix plus sequence, e.g.
     * custNumber2.
     */
    private DynamicEntity createNewItem(Integer entityVertion,
                                        Map<String, String> fieldsNameMap, Integer lineNo, String fieldType,
                                        String fieldID, int sectionSeq, Map<String, Object> defaultFieldsValueMap) {
        DynamicEntity newItem = null;
        try {
            newItem = DynamicEntityModel.createDynamicEntity(getChildEntityName(), entityVertion);
            newItem.put(fieldsNameMap.get("lineNo"), lineNo);
            newItem.put(fieldsNameMap.get("fieldType"), fieldType);
            newItem.put(fieldsNameMap.get("fieldId"), fieldID + sectionSeq);
            // Defaults are applied after the three fields above, so a default with the same key
            // overwrites them.
            newItem.putAll(defaultFieldsValueMap);
        } catch (DataException e) {
            // The failure goes to the shared handler with a null second argument, and the method
            // still returns what it built, which is null when creation itself threw.
            ActionExceptionHandler.getInstance().handle(e, null);
        }
        return newItem;
    }

    /**
     * Entity type used for each new definition item.
     */
    protected abstract String getChildEntityName();

    /**
     * Maps the logical keys lineNo, fieldType and fieldId to the child entity's field names used
     * when writing new items.
     */
    protected abstract Map<String, String> getFieldsNameMapper();

    /**
     * Values merged into every new item after its own fields are set.
     */
    protected abstract Map<String, Object> setDefaultFieldsValue();

    /**
     * Name of the document field that holds the definition collection, read and written by both
     * postprocess and addCustFieldDefItems.
     */
    protected abstract String getCollectionFieldName();

    /**
     * Entity name passed to the CustomFieldActionHelper count lookups that decide how many items
     * each type needs.
     */
    protected abstract String getApplyToEntityName(DynamicEntity doc);
}
