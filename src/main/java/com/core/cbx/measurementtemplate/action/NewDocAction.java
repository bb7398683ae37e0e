/*
 * Creates a new measurement template and, once the base new-document steps are done, fills it with
 * 30 default size rows. Rows are only added when the document is new and has no sizes yet. Each
 * row is a MeasurementTemplateSize entity with seqNo 1 to 30, carrying the default field values
 * from setDefaultFieldsValue.
 */
package com.core.cbx.measurementtemplate.action;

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
	protected void postprocess(final NewDoc actionContext) throws ActionException {
		super.postprocess(actionContext);		
		DynamicEntity doc = actionContext.getDoc();
		// Runs after the base postprocess so the document it creates is the one filled.
		addMeasurementTemplateSizes(doc);
	}
	
	/**
	 * Adds the default measurement template sizes to a new document that has none.
	 * @param doc
	 */
	public void addMeasurementTemplateSizes(DynamicEntity doc) {

		Collection<DynamicEntity> custFieldDefItems = doc.getEntityCollection("measurementTemplateSizes");
		// Existing or already-populated documents are left untouched, so calling this twice adds
		// no duplicate rows.
		if(doc.isNewEntity() && CollectionUtils.isEmpty(custFieldDefItems)){
			custFieldDefItems = new ArrayList<DynamicEntity>();
	
			int sectionSeq = 1;
			DynamicEntity custFieldDefItem = null;
			Map<String, Object> defaultFieldsValueMap = setDefaultFieldsValue();
			// Fixed row count: loop indexes 0 to 29 give sequence numbers 1 to 30.
			int totalText = 30;
			for(int i= 0;i < totalText ;i++){
				if(i<totalText){
					if(i == 0){
						sectionSeq = 1;
					}
					// Sequence is i+1, e.g. i = 0 gives seqNo 1 and i = 29 gives seqNo 30.
					custFieldDefItem = createNewItem(doc.getEntityVersion() ,(i+1), defaultFieldsValueMap);
				}

				sectionSeq ++;				
				// createNewItem returns null after a DataException, so a failed row is skipped and
				// the list may hold fewer than 30.
				if (custFieldDefItem != null) {
					custFieldDefItems.add(custFieldDefItem);
				}
			}
			// Replaces the "measurementTemplateSizes" collection with the freshly built list.
			doc.put("measurementTemplateSizes", custFieldDefItems);	
		}
	}

	/**
	 * Builds one size row from the document's entity version; on DataException the handler is
	 * called and null is returned.
	 */
	private DynamicEntity createNewItem(Integer entityVertion, Integer sectionSeq, Map<String, Object> defaultFieldsValueMap) {
		DynamicEntity newItem = null;
		try{
			newItem = DynamicEntityModel.createDynamicEntity("MeasurementTemplateSize", entityVertion); 
			newItem.put("seqNo", sectionSeq);	
			// Defaults are applied after seqNo, so a "seqNo" key in the map would override the
			// sequence.
			newItem.putAll(defaultFieldsValueMap);
		}catch(DataException e){
			ActionExceptionHandler.getInstance().handle(e, null);
		}
		return newItem;
	}

	/**
	 * Every default row starts with isDisabled set to TRUE; subclasses may override this to change
	 * the defaults.
	 */
	protected Map<String, Object> setDefaultFieldsValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("isDisabled", Boolean.TRUE);
		return map;
	}
	
	
	
	

}
