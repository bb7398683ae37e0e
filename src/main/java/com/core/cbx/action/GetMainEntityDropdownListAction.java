package com.core.cbx.action;

import com.core.cbx.action.actionContext.GetMainEntityDropdownList;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists entities as the dropdown list: the main entities of the modules (unless the context asks
 * for none of them), and, when the context asks for them, the entities of the system module
 * (views, attachments, follows...). Records of id (the entity name), name (the module's label,
 * else the entity name), entityName and module.
 */
public class GetMainEntityDropdownListAction extends BaseAction<GetMainEntityDropdownList> {

	/** The module of the entities the platform itself keeps. */
	public static final String SYSTEM_MODULE = "system";

	@Override
	protected void process(GetMainEntityDropdownList actionContext) throws ActionException {
		boolean system = Boolean.TRUE.equals(actionContext.getNeedSystemEntity());
		boolean nonSystem = !Boolean.FALSE.equals(actionContext.getNeedNonSystemEntity());
		List<DynamicEntity> entries = new ArrayList<DynamicEntity>();
		for (EntityDefinition def : EntityDefModel.getEntityDefinitions()) {
			if (SYSTEM_MODULE.equals(def.getModule()) ? system : nonSystem && def.isMainEntity()) {
				entries.add(DropdownListSupport.mainEntityEntry(def));
			}
		}
		actionContext.setDropdownList(entries);
	}
}
