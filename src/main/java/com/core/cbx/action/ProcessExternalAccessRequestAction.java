/*
 * Handles an approve or reject operation on an access request. Approval first settles the domain:
 * the context's choice, else the one already on the request. It then finds the master record by
 * its id across the system master entities, saves a trimmed copy of it as a new profile in that
 * domain, and only then writes the domain and status onto the request. Rejection only sets the
 * status. Either way the request is saved and the saved copy is returned; any other operation
 * throws before anything is written.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ProcessExternalAccessRequest;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.master.MasterProfileModel;

import org.apache.commons.lang.StringUtils;

/**
 * Approves or rejects a request for external access to a master record (vendor, customer,
 * factory, forwarder: the request's masterId). Approving gives the master record its external
 * profile (profileType 1, a copy of its header) in the chosen domain, which then is the request's
 * selectedDomain. The request takes the status "approved" or "rejected" and is the result
 * docEntity.
 */
public class ProcessExternalAccessRequestAction extends BaseAction<ProcessExternalAccessRequest>
		implements Transactional {

	public static final String APPROVE = "approve";
	public static final String REJECT = "reject";

	/**
	 * Identity, versioning and audit fields that are stripped from the clone, so the profile does
	 * not carry the master's id, version, revision or create/update stamps.
	 */
	private static final String[] NOT_COPIED = { EntityConstants.ID, EntityConstants.VERSION, EntityConstants.REVISION,
			EntityConstants.CREATED_ON, EntityConstants.UPDATED_ON, EntityConstants.CREATE_USER,
			EntityConstants.UPDATE_USER, "createUserName", "updateUserName" };

	@Override
	protected void process(ProcessExternalAccessRequest actionContext) throws ActionException {
		DynamicEntity request = actionContext.getDoc();
		if (APPROVE.equals(actionContext.getOperation())) {
			// The context's domain takes precedence; the request's stored selectedDomain is only
			// the fallback.
			DynamicEntity domain = actionContext.getSelectedDomain() != null ? actionContext.getSelectedDomain()
					: request.getEntity("selectedDomain");
			if (domain == null) {
				throw new ActionException("010021", "No domain is chosen for the request " + request.getId());
			}
			// The profile is created before the request is touched, so a failed lookup or profile
			// save leaves the request's fields unchanged.
			createExternalProfile(findMaster(request.getString("masterId")), domain);
			request.putValue("selectedDomain", domain);
			// The domain's id is also stored on its own, next to the reference set just above.
			request.putValue("externalDomainId", domain.getId());
			request.putValue(EntityConstants.STATUS, "approved");
		} else if (REJECT.equals(actionContext.getOperation())) {
			request.putValue(EntityConstants.STATUS, "rejected");
		} else {
			throw new ActionException("010021", "Unknown operation " + actionContext.getOperation());
		}
		actionContext.setResult("docEntity", DocActionSupport.save(request));
	}

	/**
	 * Tries each system master entity name in turn and returns the first header found for the id;
	 * a DataException keeps its id when rethrown.
	 */
	private DynamicEntity findMaster(String masterId) throws ActionException {
		try {
			for (String entityName : MasterProfileModel.getSystemMasterEntityNames()) {
				// With an empty id nothing is queried, so the loop ends and the 010024 error below
				// is thrown.
				DynamicEntity master = StringUtils.isEmpty(masterId) ? null
						: DynamicEntityModel.getEntityHeaderById(entityName, masterId);
				if (master != null) {
					return master;
				}
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to read the master record " + masterId, e);
		}
		throw new ActionException("010024", "No master record " + masterId + " for the request");
	}

	private void createExternalProfile(DynamicEntity master, DynamicEntity domain) throws ActionException {
		DynamicEntity profile = master.clone();
		for (String fieldId : NOT_COPIED) {
			profile.remove(fieldId);
		}
		profile.put("profileType", Long.valueOf(1));
		profile.put(EntityConstants.DOMAIN_ID, domain.getId());
		// The hub domain is read from the master, since the profile's own domain was just
		// replaced.
		profile.put(EntityConstants.HUB_DOMAIN_ID, master.getDomainId());
		new SaveDocWorkerAction(profile).execute();
	}
}
