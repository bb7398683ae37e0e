/*
 * Form controller for lookup books that rebuilds the "lookups" grid columns before data binding.
 * It drops every existing column, loads the full DataListType entity named by the datasource's
 * dataListTypeId, and adds one column per enabled type item. A trailing "Not Available" checkbox
 * column is then appended. The other overrides only delegate to the base composer.
 */
package com.core.cbx.lookup.form;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Columns;

public class LookupComposer extends BaseFormComposer{

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
		
	}

	@Override
	public void initDataSource() {
		super.initDataSource();
		
	}

	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
		
	}	

	@Override
	public void beforeDataBinding(){
		super.beforeDataBinding();
		// ZK's getFellow throws if no component with id "lookups" is in the view's ID space.
		BaseGrid lookupsGrid = (BaseGrid)view.getFellow("lookups");
		Columns columns = lookupsGrid.getColumns();
	
		// remove all existing columns before rebuilding them from the data list type
		Component col = columns.getFirstChild();
		// The next sibling is read before each detach, because a detached column no longer links
		// to the rest of the list.
		Component nextCol = col;
		for(;col!=null;col = nextCol)
		{
			nextCol = col.getNextSibling();
			col.detach();
		}
		String dataListTypeId = (String) datasource.get("dataListTypeId");
		DynamicEntity dataListTypeEntity = null;
		try {
			// If loading fails, the error goes to the UI handler and the entity stays null.
			dataListTypeEntity = DynamicEntityModel.getFullEntity("DataListType", dataListTypeId);
		} catch (DataException e) {
			 UIExceptionHandler.getInstance().handle(e);
		}
		// With no DataListType the method returns here, leaving the grid with no columns at all,
		// not even the "disabled" one.
		if( dataListTypeEntity == null )
			return;
		Collection<DynamicEntity> dataListTypeItemList = dataListTypeEntity.getEntityCollection("dataListTypeItems");
		if(CollectionUtils.isNotEmpty(dataListTypeItemList)){		
			for(DynamicEntity dataListTypeItemEntity : dataListTypeItemList){			
				// Items whose "enabled" flag is false get no column.
				if(!dataListTypeItemEntity.getBoolean("enabled")) continue;		
				BaseColumn bcc = new BaseColumn();
				// Each column id is the item's fieldId, so it binds to the row field with that
				// name.
				bcc.setId(dataListTypeItemEntity.getString("fieldId"));
				bcc.setType(dataListTypeItemEntity.getString("fieldType"));
				bcc.setLabel(dataListTypeItemEntity.getString("fieldLabel"));
				bcc.setMandatory(dataListTypeItemEntity.getBoolean("mandatory"));
				// Number columns show whole numbers through the "numberlabel" formatter with
				// format "0".
				if(bcc.getType().equals("Number")){
					bcc.setFormat("0");
					bcc.setFormaterClass("numberlabel");
				}
				columns.appendChild(bcc);
			}
		}
		// Added after all item columns, so "Not Available" is always the last column once the type
		// is found.
		BaseColumn disabledColumn = new BaseColumn();
		disabledColumn.setId("disabled");
		disabledColumn.setType("Checkbox");
		disabledColumn.setLabel("Not Available");
		columns.appendChild(disabledColumn);
	}
}
