/*
 * Reloads the row's document by id and authorizes the context's action on it. The object id is the
 * module of the entity's latest definition, and the object type is "form". Any result other than
 * allow raises ActionDenyException. The reloaded document is stored as "docEntity". A null row
 * skips both the load and the check and stores null. The pre- and post-authorize hooks are empty,
 * so the whole check happens in process.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.AclChecking;
import com.core.cbx.action.exception.ActionDenyException;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.acl.AccessRight;
import com.core.cbx.security.acl.AuthorizationUtil;
import com.core.cbx.security.exception.AuthorizationException;

public class AclCheckingAction extends BaseAction<AclChecking> {

	protected void process(AclChecking actionContext) throws ActionException {
		DynamicEntity eachRowEntity = actionContext.getDoc();
		String actionId = actionContext.getActionId();
		DynamicEntity doc = null;

		try {
			if (eachRowEntity != null) {
				doc = loadDoc(eachRowEntity);
				// A missing entity definition surfaces as a DataException, reported by the outer
				// catch as code "012002".
				String objectId = EntityDefManager.getLatestEntityDefinition(doc.getEntityName()).getModule();
				String objectType = "form";
				try {
					AccessRight accessRight = AuthorizationUtil.authorizeAction(doc, objectId,
							"form", actionId);
					// Any access right other than ACTION_ALLOW, not only an explicit deny, rejects
					// the action.
					if (AccessRight.ACTION_ALLOW != accessRight) {
						throw new ActionDenyException("[Action Deny]: DOC ID: " + doc.getId() + ", Object ID: "
								+ objectId + ", Object Type: " + objectType + ", Action ID: " + actionId);
					}
				} catch (AuthorizationException e) {
					throw new ActionException("012002",
							"Exception happen when doing action AclChecking. ", e);
				}
			}
		} catch (DataException e) {
			throw new ActionException("012002",
					"Cannot find the objectId for the doc. ", e);
		}

		actionContext.setResult("docEntity", doc);
	}

	/**
	 * Looks the document up again by entity name and id, so the check uses the stored record
	 * rather than the row passed in.
	 */
	private DynamicEntity loadDoc(DynamicEntity rowEntity) throws ActionException {
		if (rowEntity == null) {
			return null;
		}

		DynamicEntity doc = null;
		try {
			Criterion criterion = new Criterion(rowEntity.getEntityName());
			criterion.addRestriction(Restriction.eq("id", rowEntity.getId()));
			doc = DynamicEntityModel.findUniqueBy(criterion, true);
		} catch (DataException e) {
			throw new ActionException("010001", e);
		}
		return doc;
	}

	/**
	 * No extra checks after processing.
	 */
	@Override
	protected void postAuthorize(AclChecking actionContext) throws ActionException {
	}

	/**
	 * No extra checks before processing.
	 */
	@Override
	protected void preAuthorize(AclChecking actionContext) throws ActionException {
	}
}
