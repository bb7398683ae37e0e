package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetEntityTemplateTypeDropdownList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the template types of the context's entity as the dropdown list: the main entities of the
 * template modules (named ...Templ or ...Template) that a data mapping rule applies to the entity.
 * Records of id (the template entity), name (its module's label), entityName and module.
 */
public class GetEntityTemplateTypeDropdownListAction extends BaseAction<GetEntityTemplateTypeDropdownList> {

	@Override
	protected void process(GetEntityTemplateTypeDropdownList actionContext) throws ActionException {
		Criterion criterion = new Criterion("DataMappingRule");
		criterion.addRestriction(Restriction.eq("dstEntityName", actionContext.getEntityName()));
		Set<String> templates = new LinkedHashSet<String>();
		try {
			for (DynamicEntity rule : DynamicEntityModel.findEntities(criterion, false)) {
				String source = rule.getString("srcEntityName");
				if (source != null && (source.endsWith("Templ") || source.endsWith("Template"))) {
					templates.add(source);
				}
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to list the template types of " + actionContext.getEntityName(), e);
		}
		List<DynamicEntity> entries = new ArrayList<DynamicEntity>();
		for (String template : templates) {
			EntityDefinition def = EntityDefModel.getLatestEntityDefinition(template);
			if (def != null && def.isMainEntity()) {
				entries.add(DropdownListSupport.mainEntityEntry(def));
			}
		}
		actionContext.setDropdownList(entries);
	}
}
