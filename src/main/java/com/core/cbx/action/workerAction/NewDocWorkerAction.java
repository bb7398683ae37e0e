package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.defaulting.FieldDefaultingModel;
import com.core.cbx.security.AuthenticationUtil;

import java.util.Map;

/**
 * Makes a new document, or a new row of a section of a document, with the default values of its
 * entity and of the default profile (see FieldDefaultingModel); or completes a document made otherwise (by a mapping rule) with the defaults it lacks.
 * The document belongs to the domain of its document, else to the user's working domain. Nothing
 * is stored.
 */
public class NewDocWorkerAction implements WorkerAction {

	private final String entityName;
	private final String sectionId;
	private final DynamicEntity mainEntity;
	private DynamicEntity doc;

	public NewDocWorkerAction(DynamicEntity doc) {
		this(doc.getEntityName(), null, null, null);
		this.doc = doc;
	}

	public NewDocWorkerAction(String entityName) {
		this(entityName, null, null, null);
	}

	/**
	 * A new row for the section (child collection) of the parent, within the main document; the
	 * caller adds it there.
	 */
	public NewDocWorkerAction(String entityName, String sectionId, DynamicEntity parentEntity,
			DynamicEntity mainEntity) {
		this.entityName = entityName;
		this.sectionId = sectionId;
		this.mainEntity = mainEntity;
	}

	@Override
	public void execute() throws ActionException {
		DynamicEntity defaults;
		try {
			defaults = DynamicEntityModel.createDefaultEntity(entityName);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to create a new " + entityName, e);
		}
		if (doc == null) {
			doc = defaults;
		} else {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (doc.get(entry.getKey()) == null) {
					doc.put(entry.getKey(), entry.getValue());
				}
			}
		}
		if (doc.getDomainId() == null) {
			String domainId = mainEntity != null ? mainEntity.getDomainId() : AuthenticationUtil.getUserWorkingDomainId();
			doc.put("domainId", domainId);
		}
		try {
			FieldDefaultingModel.applyDefaults(doc, sectionId, mainEntity);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to default a new " + entityName, e);
		}
	}

	/**
	 * The new document.
	 */
	public DynamicEntity getDoc() {
		return doc;
	}
}
