/*
 * Walks every entity definition, keeps the main entities, and asks the authorization layer whether
 * the LoadDoc action is allowed on each one's module as a form. Each allowed module yields a fresh
 * record of that entity that carries only the module name.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.security.acl.AccessRight;
import com.core.cbx.security.acl.AuthorizationUtil;
import com.core.cbx.security.exception.AuthorizationException;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules whose documents the current user may open: for each, a record of the module's
 * main entity carrying the module.
 */
public class RetrieveUserAccessObjectsWorkerAction implements WorkerAction {

	/** The action that opens a document. */
	public static final String OPEN_ACTION = "LoadDoc";

	private final List<DynamicEntity> userAccessObjects = new ArrayList<DynamicEntity>();

	@Override
	public void execute() throws ActionException {
		// Clearing first lets the same instance run again without repeating results from an
		// earlier run.
		userAccessObjects.clear();
		for (EntityDefinition def : EntityDefModel.getEntityDefinitions()) {
			if (!def.isMainEntity()) {
				continue;
			}
			try {
				// Only ACTION_ALLOW counts; any other access right skips the module without an
				// error.
				if (AuthorizationUtil.authorizeAction(null, def.getModule(), BaseActionContext.OBJECT_TYPE_FORM,
						OPEN_ACTION) == AccessRight.ACTION_ALLOW) {
					DynamicEntity accessObject = new DynamicEntityImp(def.getEntityName(),
							Integer.valueOf(def.getEntityVersion()));
					accessObject.put("module", def.getModule());
					userAccessObjects.add(accessObject);
				}
			} catch (AuthorizationException e) {
				// One failed check ends the whole run, leaving the list with only the modules
				// gathered before it.
				throw new ActionException(e.getId(), "Fail to read the access of module " + def.getModule(), e);
			}
		}
	}

	public List<DynamicEntity> getUserAccessObjects() {
		// Returns the live list, which the next execute clears and fills again.
		return userAccessObjects;
	}
}
