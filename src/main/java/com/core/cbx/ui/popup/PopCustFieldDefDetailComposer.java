/*
 * Prepares a custom field definition before its detail popup binds. The document comes from the
 * "doc" popup argument, and the opening composer's "module" argument chooses which entity type the
 * field attributes use. When the field has no attributes yet, a default set is created: four keys
 * for a Codelist field, two for an HclGroup field. The base pre-binding step is not called.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Component;

public class PopCustFieldDefDetailComposer extends BasePopupComposer {
	private static final long serialVersionUID = 1L;

	// module id -> entity name of its field attributes
	private static final Map<String, String> FIELD_ATTR_ENTITY_NAME_MAP = new HashMap<String, String>(){
		private static final long serialVersionUID = 1L;

		{
			put("custfielddef","CustFieldDefAttr");
			put("cpmtasktempl","CpmTaskTemplFieldAttr");
			put("datalisttype","DataListTypeItemAttr");
		}
	};
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void beforeDataBinding() {
		// The popup must be opened with a "$composer" argument, because its module id is read
		// without a null check.
		GenericComposer parentComposer = (GenericComposer) arg.get("$composer");
		String moduleId = (String) parentComposer.getArg("module");
		String fieldAttrEntityName = FIELD_ATTR_ENTITY_NAME_MAP.get(moduleId);
		// The document becomes the popup's datasource directly, so the seeded attributes show up
		// in the bound view.
		datasource = (Map<String, Object>) arg.get("doc");
		
		DynamicEntity custFieldDefItem = (DynamicEntity) datasource;
		String custFieldType = custFieldDefItem.getString("fieldType");
		
		Collection<DynamicEntity> fieldAttrList  = custFieldDefItem.getEntityCollection("fieldAttributes");
		// Defaults are added only when the collection is null or empty; existing attributes are
		// never replaced, and the type comparison ignores case.
		if (CollectionUtils.isEmpty(fieldAttrList)
				&& custFieldType
						.equalsIgnoreCase("Codelist")) {
			List<DynamicEntity> list = new ArrayList<DynamicEntity>();

			// Adding to the list happens only after all four entities are created, so if any
			// creation fails the handler runs and an empty list is still stored.
			try {
				DynamicEntity fieldAttr1 = DynamicEntityModel
						.createDynamicEntity(fieldAttrEntityName);
				fieldAttr1.putValue("attrKey",
						"bookName");

				DynamicEntity fieldAttr2 = DynamicEntityModel
						.createDynamicEntity(fieldAttrEntityName);
				fieldAttr2
						.putValue(
								"attrKey",
								"matchDateFieldId");

				DynamicEntity fieldAttr3 = DynamicEntityModel
						.createDynamicEntity(fieldAttrEntityName);
				fieldAttr3.putValue("attrKey",
						"cascade");
				
				DynamicEntity fieldAttr4 = DynamicEntityModel
						.createDynamicEntity(fieldAttrEntityName);
				fieldAttr4.putValue("attrKey",
						"cascadeExpression");

				
				list.add(fieldAttr1);
				list.add(fieldAttr2);
				list.add(fieldAttr3);
				list.add(fieldAttr4);
			} catch (DataException e) {
				ActionExceptionHandler.getInstance().handle(e, null);
			}

			custFieldDefItem.putValue("fieldAttributes", list);
		}	
		
		// Also checks the collection as it was originally read, so it is unaffected by the
		// Codelist branch.
		if (CollectionUtils.isEmpty(fieldAttrList) && custFieldType.equalsIgnoreCase("HclGroup")) {
			List<DynamicEntity> list = new ArrayList<DynamicEntity>();

			try {
				DynamicEntity fieldAttr1 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
				fieldAttr1.putValue("attrKey",
						"hclData");

				DynamicEntity fieldAttr2 = DynamicEntityModel.createDynamicEntity(fieldAttrEntityName);
				fieldAttr2.putValue("attrKey",
						"disableSsl");
				
				list.add(fieldAttr1);
				list.add(fieldAttr2);
				
			} catch (DataException e) {
				ActionExceptionHandler.getInstance().handle(e, null);
			}

			// As in the Codelist branch, a creation failure still stores the list, which stays
			// empty.
			custFieldDefItem.putValue("fieldAttributes", list);
		}
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
