package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;

import org.apache.commons.lang.StringUtils;

public class NewDocAction extends com.core.cbx.action.NewDocAction<NewDoc> {

	public static final String FORM_SECTION_ID = "hclNode";

	@Override
	public void process(NewDoc actionContext) throws ActionException {
		String sectionId = actionContext.getSectionId();
		String entityName = actionContext.getEntityName();
		// Only a new HclNode from the "hclNode" section is moved to "hclNodes". Any other section
		// or entity passes through unchanged.
		if (StringUtils.equals(sectionId, FORM_SECTION_ID) && StringUtils.equals(entityName, "HclNode")) {
			actionContext.setSectionId("hclNodes");
		}
		super.process(actionContext);
	}
}
