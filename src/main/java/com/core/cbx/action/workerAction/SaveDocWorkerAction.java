package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.defaulting.FieldDefaultingModel;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.util.Collection;
import java.util.Collections;

/**
 * Stores the document with its child rows, naming the current user in its audit fields (and as
 * the creator of new rows) and numbering it, and the documents among its rows, where their
 * definitions say so; a document marked deleted is deleted.
 */
public class SaveDocWorkerAction implements WorkerAction {

	private DynamicEntity entity;

	public SaveDocWorkerAction(DynamicEntity entity) {
		this.entity = entity;
	}

	@Override
	public void execute() throws ActionException {
		try {
			if (entity.isDeletedEntity()) {
				if (entity.getId() != null) {
					DynamicEntityModel.deleteEntity(entity);
				}
				return;
			}
			CntUser user = AuthenticationUtil.getUser();
			if (user != null) {
				stampCreator(entity, user);
				entity.put("updateUser", user.getAuditName());
				entity.put("updateUserName", user.getDisplayUsername());
			}
			FieldDefaultingModel.applySequences(entity);
			for (Object value : entity.values()) {
				// the documents among its rows, such as a quotation's cost sheets, are numbered too
				for (Object row : value instanceof Collection ? (Collection<?>) value : Collections.emptyList()) {
					if (row instanceof DynamicEntity && EntityDefManager.isMainEntity(((DynamicEntity) row).getEntityName())) {
						FieldDefaultingModel.applySequences((DynamicEntity) row);
					}
				}
			}
			entity = DynamicEntityModel.saveEntity(entity);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to save the document of " + entity.getEntityName(), e);
		}
	}

	/**
	 * Names the user as the creator of the record, and of its child rows, that have none yet.
	 */
	private static void stampCreator(DynamicEntity record, CntUser user) {
		if (record.getId() == null || record.get("createUser") == null) {
			record.put("createUser", user.getAuditName());
			record.put("createUserName", user.getDisplayUsername());
		}
		for (Object value : record.values()) {
			if (value instanceof Collection) {
				for (Object row : (Collection<?>) value) {
					if (row instanceof DynamicEntity) {
						stampCreator((DynamicEntity) row, user);
					}
				}
			}
		}
	}

	/**
	 * The document as stored.
	 */
	public DynamicEntity getEntity() {
		return entity;
	}
}
