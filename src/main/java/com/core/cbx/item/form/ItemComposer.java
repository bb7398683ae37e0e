/*
 * Prepares the item form. Before data binding it dispatches two list actions filtered by the
 * item's id and stores their result sets as the pricingRecords and itemArtworkPackagings grids.
 * After composing it shows or hides the new-specification control and the applied-specification
 * icon based on specId and the read-only flag. It then passes the component and datasource to
 * BusinessUtil with the image-grid keys the save action also uses.
 */
package com.core.cbx.item.form;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListArtworkPackagingArtworks;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zk.ui.Component;

public class ItemComposer extends BaseFormComposer {

	public static final String APPLIED_SPECIFICATION_ICON = "appliedSpecificationIcon";

	public ItemComposer() {
		super();
	}

	@Override
	public void beforeDataBinding() {
		super.beforeDataBinding();
		pricingRecordsGridDataBinding();
		artworkPackagingGridDataBinding();
	}
	
	/**
	 * Perform data binding for the artwork packaging grid
	 */
	private void artworkPackagingGridDataBinding() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", datasource.get("id"));
		// Only artwork packagings with docStatus active are listed.
		params.put("docStatus", "active");
		ListArtworkPackagingArtworks listArtworkPackagingArtworks = new ListArtworkPackagingArtworks("listItemArtworkPackagings", params);
		List<DynamicEntity> gridData = null;
		try {
			ActionDispatcher.execute(listArtworkPackagingArtworks);
			gridData = (List<DynamicEntity>)listArtworkPackagingArtworks.getResultValue("resultSet");
		} catch (ActionException e) {
			UIExceptionHandler.getInstance().handle(e);
		}
		// If the action fails, the error goes to UIExceptionHandler and the grid is still set, as
		// null.
		datasource.put("itemArtworkPackagings", gridData);
	}

	/**
	 * Perform data binding for the pricing record grid
	 */
	private void pricingRecordsGridDataBinding() {
		String itemId = (String)datasource.get("id");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("itemId", itemId);
		ListEntities listEntities = new ListEntities("listPricingRecords", map);
		List<DynamicEntity> gridData = null;
		try {
			ActionDispatcher.execute(listEntities);
			gridData = (List<DynamicEntity>)listEntities.getResultValue("resultSet");
		} catch (ActionException e) {
			UIExceptionHandler.getInstance().handle(e);
		}
		datasource.put("pricingRecords", gridData);
	}
	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		Component specificationNew = comp.getFellowIfAny("specificationNew");
		Boolean isReadonly = ((FormDef) this.getArg("formConf")).isReadonly();
		if (specificationNew != null) {
			// The control shows only when no spec is linked and the form is editable; a null
			// readonly from formConf counts as editable, since BooleanUtils.isTrue treats null as
			// false.
			if (this.datasource.get("specId") == null
					&& !BooleanUtils.isTrue(isReadonly)) {
				specificationNew.setVisible(true);
			} else {
				specificationNew.setVisible(false);
			}
		}

		Component img = comp.getFellowIfAny(APPLIED_SPECIFICATION_ICON);
		if (img != null) {
			// The icon depends only on specId, not on the read-only flag.
			if (this.datasource.get("specId") == null) {
				img.setVisible(false);
			} else {
				img.setVisible(true);
			}
		}
		
		//this is for the image grid
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("component", comp);
		actContext.put("headerImageField", "fileId");
		actContext.put("imageGridField", "fileId");
		actContext.put("imageGridId", "itemImage");
		actContext.put("defaultFieldId", "isDefault");
		actContext.put("datasource", this.getDatasource());
		BusinessUtil.updateImageGridDefaultImage(actContext);
		
	}
}
