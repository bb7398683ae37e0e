package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.StringUtils;

public class NewDocAction extends com.core.cbx.action.NewDocAction<NewDoc> {

	public static final String FORM_SECTION_ID = "hclNode";

	@Override
	public void process(NewDoc actionContext) throws ActionException {
		String sectionId = actionContext.getSectionId();
		String entityName = actionContext.getEntityName();
		// Only a new HclNode from the "hclNode" section is moved to "hclNodes". Any other section
		// or entity passes through unchanged.
		boolean formNode = StringUtils.equals(sectionId, FORM_SECTION_ID) && StringUtils.equals(entityName, "HclNode");
		if (formNode) {
			actionContext.setSectionId("hclNodes");
		}
		super.process(actionContext);
		// A node added in the form has its id at once, so that nodes added under it before a save
		// name it as their parent; its lineage is the navigation it is added under and its level
		// the navigation's level, as a copy builds them.
		if (formNode) {
			DynamicEntity node = actionContext.getDoc();
			node.setId(UUIDGenerator.getUUID());
			node.put("lineage", actionContext.getMainEntity().getString("navigation"));
			node.put("nodeLevel", actionContext.getMainEntity().getLong("typeLevel"));
		}
	}
}
