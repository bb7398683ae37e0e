/*
 * Fills a customer popup lookup with Cust records. It builds a Criterion from the latest Cust
 * definition's name and version, runs it, and hands the list back; a data-layer failure comes out
 * as the exception produced by the UI handler.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.cul.PopupLookupWin;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * List customer list
 */
public class ListCustsAction implements UIAction {
	/**
	 * Returns every Cust entity, using the latest Cust definition. Data errors go to the UI
	 * exception handler.
	 */
	@Override
	public Object execute(Map<String, Object> actContext) {
		PopupLookupWin grid = (PopupLookupWin) actContext.get("$target");
		List<String> fields = (List<String>) actContext.get("fields");
		String searchFor = (String) actContext.get("searchFor");
		List<DynamicEntity> custs = null;
		
		try {
			EntityDefinition naviModuleDef = EntityDefModel
					.getLatestEntityDefinition("Cust");

			Criterion criterion = new Criterion(
					naviModuleDef.getEntityName(),
					naviModuleDef.getEntityVersion());
			
			Restriction[] restrictions = null;
			if( CollectionUtils.isNotEmpty(fields) && StringUtils.isNotBlank(searchFor) ){
				restrictions = new Restriction[fields.size()];
			}
			// The Criterion carries no restriction, so searchFor and fields do not narrow the
			// list.
			custs = DynamicEntityModel.findEntities(criterion, false);
		} catch (DataException e) {
			// The handler's result is thrown, so no list is returned on failure.
			throw UIExceptionHandler.getInstance().handle(e);
		} 
		
		return custs;
	}
}
