/*
 * Fact save action that rebuilds the header address and contact fields from the default child rows
 * and clears the related vendor cache before the inherited process. Unlike the save-and-confirm
 * variant, the parent preprocess runs first and this class adjusts the header afterwards. A new
 * document's status comes from getDefaultStatusWhenNew instead of a blank-status check. The clear,
 * copy and cache steps match SaveAndConfirmAction line for line, so a change to the header field
 * set has to be made in both classes.
 */
package com.core.cbx.fact.action;

import com.core.cbx.action.SaveMasterDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.VendorFactoryCustomerRemoveCacheWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;

public class SaveDocAction extends SaveMasterDocAction {
	@Override
	protected void preprocess(SaveDoc actionContext) throws ActionException {
		// The parent runs before the header rebuild, so any header value it sets is replaced
		// below.
		super.preprocess(actionContext);

		DynamicEntity entity = actionContext.getDoc();

		// Clearing first means a list with no default row leaves its header group empty instead of
		// keeping stale values.
		removeHeaderFactInfo(entity);

		List<DynamicEntity> addressList = (List<DynamicEntity>) entity.get("factAddress");
		boolean isHasDefaultAddress = BusinessUtil.checkHasDefaultRow(entity, addressList, "isDefault");
		if (isHasDefaultAddress) {
			setDefaultAddress(entity, addressList);
		}

		List<DynamicEntity> contactList = (List<DynamicEntity>) entity.get("factContact");
		boolean isHasDefaultContact = BusinessUtil.checkHasDefaultRow(entity, contactList, "isDefault");
		if (isHasDefaultContact) {
			setDefaultContact(entity, contactList);
		}

	}

	
	private void removeHeaderFactInfo(DynamicEntity entity) {
		entity.putValue("address1", "");
		entity.putValue("address2", "");
		entity.putValue("address3", "");
		entity.putValue("address4", "");
		entity.putValue("city", "");
		entity.putValue("state", "");
		entity.putValue("postalCode", "");
		// country is nulled rather than blanked, because the address copy stores the row's country
		// object unchanged.
		entity.putValue("country", null);
		entity.putValue("contactName", "");
		entity.putValue("telNo", "");
		entity.putValue("mobileNo", "");
		entity.putValue("faxNo", "");
		entity.putValue("email", "");
		entity.putValue("addressRemarks", "");
		entity.putValue("contactRemarks", "");
	}

	private void setDefaultAddress(DynamicEntity entity, List<DynamicEntity> addressList) {
		for (DynamicEntity address : addressList) {
			// Deleted rows never feed the header, even when still flagged default.
			if (address.isDeletedEntity())
				continue;

			// A null flag becomes an empty string and never matches. If several live rows are
			// flagged, the last one in list order wins, because each match overwrites the header.
			if (ObjectUtils.toString(address.get("isDefault")).equals("true")) {
				entity.putValue("address1", ObjectUtils.toString(address.get("address1")));
				entity.putValue("address2", ObjectUtils.toString(address.get("address2")));
				entity.putValue("address3", ObjectUtils.toString(address.get("address3")));
				entity.putValue("address4", ObjectUtils.toString(address.get("address4")));
				entity.putValue("city", ObjectUtils.toString(address.get("city")));
				entity.putValue("state", ObjectUtils.toString(address.get("state")));
				entity.putValue("postalCode", ObjectUtils.toString(address.get("postalCode")));
				entity.putValue("country", address.get("country"));
				entity.putValue("addressRemarks", ObjectUtils.toString(address.get("remarks")));
			}
		}
	}

	private void setDefaultContact(DynamicEntity entity, List<DynamicEntity> contactList) {
		for (DynamicEntity contact : contactList) {
			if (contact.isDeletedEntity())
				continue;

			if (ObjectUtils.toString(contact.get("isDefault")).equals("true")) {
				// No trimming: a contact with firstName First and lastName null yields First
				// followed by a trailing space.
				entity.putValue("contactName", ObjectUtils.toString(contact.get("firstName")) + " " + ObjectUtils.toString(contact.get("lastName")));
				entity.putValue("telNo", ObjectUtils.toString(contact.get("telNo")));
				entity.putValue("mobileNo", ObjectUtils.toString(contact.get("mobileNo")));
				entity.putValue("faxNo", ObjectUtils.toString(contact.get("faxNo")));
				entity.putValue("email", ObjectUtils.toString(contact.get("email")));
				entity.putValue("contactRemarks", ObjectUtils.toString(contact.get("remarks")));

			}
		}
	}

	@Override
	protected String getDefaultStatusWhenNew() {
		// Supplies official as the status the parent uses for a newly created document.
		return "official";
	}
	
	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		
		// The vendor cache is cleared before the parent process, from the vendor rows in the
		// document being saved.
		cleanRelatedVendorCache(entity);
		
		super.process(actionContext);
	}
	
	private void cleanRelatedVendorCache(DynamicEntity entity) throws ActionException {
		// The keys name the child collection and the vendor field inside each row that the worker
		// reads.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("entityListStr", "vendorFact");
		parameters.put("entityStr", "vendorId");
		VendorFactoryCustomerRemoveCacheWorkerAction vendorFactoryRemoveCache = new VendorFactoryCustomerRemoveCacheWorkerAction(entity, parameters);
		vendorFactoryRemoveCache.execute();
	}
}
