package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Read a document of a module by id. After the run, the context's document is the one read.
 */
public class LoadDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String docId;
	private final String moduleCode;

	public LoadDoc(String docId, Integer entityVersion, String moduleCode) {
		super(OBJECT_TYPE_FORM, moduleCode, entityVersion == null ? 1 : entityVersion.intValue());
		this.docId = docId;
		this.moduleCode = moduleCode;
	}

	public String getDocId() {
		return docId;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	@Override
	public void setDoc(DynamicEntity doc) {
		super.setDoc(doc);
	}
}
