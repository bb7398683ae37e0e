/*
 * Builds a document's list of custom-field definition items from the custom fields declared in an
 * entity's latest definition. Each count getter scans that definition's field ids against one
 * pattern. addNewCustFieldDefItems chains seven such counts into cumulative boundaries, then walks
 * one index across all of them. For each index it creates a child item through createNewItem, and
 * it adds attribute sub-entities to codelist and HCL items. The finished list is stored on the
 * document, and a DataException from a lookup or a creation is passed to ActionExceptionHandler.
 */
package com.core.cbx.action;

import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Helper class for custom field action
 * 
 */
public final class CustomFieldActionHelper {

	/**
	 * Each pattern is used with String.matches, so the whole field id must match: a prefix
	 * followed only by digits. For example, custText3 and a bare custText match, while
	 * custTextArea does not.
	 */
	private static final String CUSTOM_TEXT_FIELD_REGEX = "custText[0-9]*+$";
	private static final String CUSTOM_NUMBER_FIELD_REGEX = "custNumber[0-9]*+$";
	private static final String CUSTOM_DATE_FIELD_REGEX = "custDate[0-9]*+$";
	private static final String CUSTOM_MEMOTEXT_FIELD = "custMemoText[0-9]*+$";
	private static final String CUSTOM_DECIMAL_FIELD_REGEX = "custDecimal[0-9]*+$";
	private static final String CUSTOM_CODELIST_FIELD_REGEX = "custCodelist[0-9]*+$";
	private static final String CUSTOM_HCL_FIELD_REGEX = "custHcl[0-9]*+$";
	
	private CustomFieldActionHelper() {
		// Do nothing
	}

	/**
	 * Creates one definition item per custom field of entityName and stores the list on doc under
	 * the action's collection field name; with no custom fields an empty list is stored. Items
	 * take the document's entity version, the action's field-name mapping and its default values.
	 */
	public static void addNewCustFieldDefItems(DynamicEntity doc, String entityName,
			CustFieldNewDocAction custFieldNewDoc) {

		String childEntityName = custFieldNewDoc.getChildEntityName();
		List<DynamicEntity> custFieldDefItems = new ArrayList<>();
		int sectionSeq = 1;
		DynamicEntity custFieldDefItem = null;
		Map<String, String> map = custFieldNewDoc.getFieldsNameMapper();
		Map<String, Object> defaultFieldsValueMap = custFieldNewDoc.setDefaultFieldsValue();

		int totalText = getCustomTextFieldCount(entityName);
		int totalTextToNumber = totalText + getCustomNumberFieldCount(entityName);
		int totalTextToDate = totalTextToNumber + getCustomDateFieldCount(entityName);
		int totalTextToDecimal = totalTextToDate + getCustomDecimalFieldCount(entityName);
		int totalTextToCodelist = totalTextToDecimal + getCustomCodelistFieldCount(entityName);
		int totalTextToTextArea = totalTextToCodelist + getCustomMemotextFieldCount(entityName);
		int totalTextToHcl = totalTextToTextArea + getCustomHclFieldCount(entityName);
		int totalCustomFields = totalTextToHcl;

		// Attribute sub-entities for codelist and HCL items are created with this entity name.
		String fieldAttrEntityName = custFieldNewDoc.getFieldAttrEntityName();
		for (int i = 0; i < totalCustomFields; i++) {
			if (i < totalText) {
				// Resets the per-type sequence at the first index of this range; each later range
				// repeats the reset at its own start boundary.
				if (i == 0) {
					sectionSeq = 1;
				}
				custFieldDefItem = createNewItem(doc.getEntityVersion(), map, i + 1, "Text", "custText", sectionSeq, defaultFieldsValueMap, childEntityName);
			}
			if (i >= totalText && i < totalTextToNumber) {
				if (i == totalText) {
					sectionSeq = 1;
				}
				custFieldDefItem = createNewItem(doc.getEntityVersion(), map, i + 1, "Number", "custNumber", sectionSeq, defaultFieldsValueMap, childEntityName);
			}

			if (i >= totalTextToNumber && i < totalTextToDate) {
				if (i == totalTextToNumber) {
					sectionSeq = 1;
				}
				custFieldDefItem = createNewItem(doc.getEntityVersion(), map, i + 1, "Date", "custDate", sectionSeq, defaultFieldsValueMap, childEntityName);
			}

			if (i >= totalTextToDate && i < totalTextToDecimal) {
				if (i == totalTextToDate) {
					sectionSeq = 1;
				}
				custFieldDefItem = createNewItem(doc.getEntityVersion(), map, i + 1, "Decimal", "custDecimal", sectionSeq, defaultFieldsValueMap, childEntityName);
			}
			
			if (i >= totalTextToDecimal && i < totalTextToCodelist) {
				if (i == totalTextToDecimal) {
					sectionSeq = 1;
				}
				custFieldDefItem = createNewItem(doc.getEntityVersion(), map, i + 1, "Codelist", "custCodelist", sectionSeq, defaultFieldsValueMap, childEntityName);
				// Codelist items carry four attribute entities, one per attrKey. If creating one
				// throws and the handler returns, the item still receives the list, holding only
				// the attributes added before the failure.
				List<DynamicEntity> list = new ArrayList<>();
				try {
					DynamicEntity fieldAttr1 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
					fieldAttr1.putValue("attrKey", "bookName");
					DynamicEntity fieldAttr2 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
					fieldAttr2.putValue("attrKey", "matchDateFieldId");
					DynamicEntity fieldAttr3 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
					fieldAttr3.putValue("attrKey", "cascade");
					DynamicEntity fieldAttr4 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
					fieldAttr4.putValue("attrKey", "cascadeExpression");
					list.add(fieldAttr1);
					list.add(fieldAttr2);
					list.add(fieldAttr3);
					list.add(fieldAttr4);
				} catch (DataException e) {
					ActionExceptionHandler.getInstance().handle(e, null);
				}
				custFieldDefItem.putValue("fieldAttributes", list);
			}

			if (i >= totalTextToCodelist && i < totalTextToTextArea) {
				if (i == totalTextToCodelist) {
					sectionSeq = 1;
				}
				custFieldDefItem = createNewItem(doc.getEntityVersion(), map, i + 1, "TextArea", "custMemoText", sectionSeq, defaultFieldsValueMap, childEntityName);
			}
			
			if (i >= totalTextToTextArea && i < totalTextToHcl) {
				if (i == totalTextToTextArea) {
					sectionSeq = 1;
				}
				custFieldDefItem = createNewItem(doc.getEntityVersion(), map, i + 1, "HclGroup", "custHcl", sectionSeq, defaultFieldsValueMap, childEntityName);
				// HCL items carry two attribute entities, built and attached the same way as the
				// codelist ones.
				List<DynamicEntity> list = new ArrayList<>();
				try {
					DynamicEntity fieldAttr1 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
					fieldAttr1.putValue("attrKey", "hclData");
					DynamicEntity fieldAttr2 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
					fieldAttr2.putValue("attrKey", "disableSsl");
					list.add(fieldAttr1);
					list.add(fieldAttr2);
				} catch (DataException e) {
					ActionExceptionHandler.getInstance().handle(e, null);
				}
				custFieldDefItem.putValue("fieldAttributes", list);
			}
			
			// Incremented after every item, so the next item in the same range gets the next
			// suffix.
			sectionSeq++;
			custFieldDefItems.add(custFieldDefItem);
		}
		doc.put(custFieldNewDoc.getCollectionFieldName(), custFieldDefItems);
	}

	/**
	 * fieldsNameMap translates the logical keys lineNo, fieldType and fieldId to the child
	 * entity's real field names, and the defaults are applied after those three. Returns null if
	 * the entity itself could not be created and the handler returns.
	 */
	private static DynamicEntity createNewItem(Integer entityVertion, Map<String, String> fieldsNameMap, Integer lineNo, String fieldType, String fieldID,
			Integer sectionSeq, Map<String, Object> defaultFieldsValueMap, String childEntityName) {
		DynamicEntity newItem = null;
		try {
			newItem = DynamicEntityModel.createDynamicEntity(childEntityName, entityVertion);
			newItem.put(fieldsNameMap.get("lineNo"), lineNo);
			newItem.put(fieldsNameMap.get("fieldType"), fieldType);
			// The id is the type prefix plus the per-type sequence; for example, custDate with
			// sequence 2 gives custDate2.
			newItem.put(fieldsNameMap.get("fieldId"), fieldID + sectionSeq);
			newItem.putAll(defaultFieldsValueMap);
		} catch (DataException e) {
			ActionExceptionHandler.getInstance().handle(e, null);
		}
		return newItem;
	}
	
	public static int getCustomTextFieldCount(String entityName) {
		return countCustomFieldsByPattern(entityName, CUSTOM_TEXT_FIELD_REGEX);
	}
	
	public static int getCustomNumberFieldCount(String entityName) {
		return countCustomFieldsByPattern(entityName, CUSTOM_NUMBER_FIELD_REGEX);
	}
	
	public static int getCustomDateFieldCount(String entityName){
		return countCustomFieldsByPattern(entityName, CUSTOM_DATE_FIELD_REGEX);
	}
	
	public static int getCustomMemotextFieldCount(String entityName) {
		return countCustomFieldsByPattern(entityName, CUSTOM_MEMOTEXT_FIELD);
	}

	public static int getCustomDecimalFieldCount(String entityName) {
		return countCustomFieldsByPattern(entityName, CUSTOM_DECIMAL_FIELD_REGEX);
	}
	
	public static int getCustomCodelistFieldCount(String entityName) {
		return countCustomFieldsByPattern(entityName, CUSTOM_CODELIST_FIELD_REGEX);
	}
	
	public static int getCustomHclFieldCount(String entityName) {
		return countCustomFieldsByPattern(entityName, CUSTOM_HCL_FIELD_REGEX);
	}
	
	/**
	 * Returns 0 when no definition is obtained, including after a lookup failure passed to the
	 * handler. Null or empty field ids are never counted.
	 */
	private static int countCustomFieldsByPattern(String entityName, String regex) {
		EntityDefinition entityDef = null;

		try {
			entityDef = EntityDefManager.getLatestEntityDefinition(entityName);
		} catch (DataException e) {
			ActionExceptionHandler.getInstance().handle(e, null);
		}

		if (entityDef == null) {
			return 0;
		}

		int number = 0;
		List<FieldDefinition> fds = entityDef.getFieldDefinitions();
		for (FieldDefinition fd : fds) {
			String fieldId = fd.getFieldId();
			if (!StringUtils.isEmpty(fieldId) && fieldId.matches(regex)) {
				number++;
			}
		}
		return number;
	}
}
