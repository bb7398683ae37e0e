/*
 * Feeds a popup lookup from the context map by running one query on the Codelist entity. The
 * Criterion is built from the latest definition's name and version, restricted to a single parent
 * id, and the matching entries are returned as the lookup's list.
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
 * List agents from the code list
 */
public class ListAgentsAction implements UIAction {

	/**
	 * Returns every Codelist entry under the fixed parent id below, using the latest Codelist
	 * definition. Data errors go to the UI exception handler.
	 */
	@Override
	public Object execute(Map<String, Object> actContext) {
		PopupLookupWin grid = (PopupLookupWin) actContext.get("$target");
		List<String> fields = (List<String>) actContext.get("fields");
		String searchFor = (String) actContext.get("searchFor");
		List<DynamicEntity> agents = null;
		
		try {
			EntityDefinition naviModuleDef = EntityDefModel
					.getLatestEntityDefinition("Codelist");

			Criterion criterion = new Criterion(
					naviModuleDef.getEntityName(),
					naviModuleDef.getEntityVersion());
			// The equality on parentId limits the result to one branch of the code list; without
			// it, every Codelist entry would come back.
			criterion.addRestriction(Restriction.eq("parentId", "9f1171e432a8488fbebb3cf706d835d2"));
			
			Restriction[] restrictions = null;
			if( CollectionUtils.isNotEmpty(fields) && StringUtils.isNotBlank(searchFor) ){
				restrictions = new Restriction[fields.size()];
			}
			// Only the parentId restriction reaches the query, so the list is the same whatever
			// searchFor or fields hold.
			agents = DynamicEntityModel.findEntities(criterion, false);
		} catch (DataException e) {
			// Throws whatever the handler returns, so a data failure ends the method and no
			// partial list is returned.
			throw UIExceptionHandler.getInstance().handle(e);
		} 
		
		return agents;
	}
}
