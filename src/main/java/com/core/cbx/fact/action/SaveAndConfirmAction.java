/*
 * Fact save-and-confirm action that rebuilds the header address and contact fields from the
 * default child rows before the inherited preprocess. It also clears the related vendor cache
 * before the inherited process. Preprocess fills a blank status with official, wipes every field
 * the two copy methods write, then refills the address and contact groups separately. Each group
 * is refilled only when BusinessUtil reports a default row in its list. The header fields are
 * therefore derived: a value entered in them directly is replaced on each save and confirm.
 */
package com.core.cbx.fact.action;

import com.core.cbx.action.SaveAndConfirmMasterAction;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.VendorFactoryCustomerRemoveCacheWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends SaveAndConfirmMasterAction{
	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		
		updateWorkFlowStatus(entity);

		// Clearing comes before copying, so a list without a default row leaves its header group
		// empty rather than keeping values from an earlier default.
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

		// The parent preprocess runs last, so it sees the status and header fields already set
		// here.
		super.preprocess(actionContext);
	}

	private void removeHeaderFactInfo(DynamicEntity entity) {
		entity.putValue("address1", "");
		entity.putValue("address2", "");
		entity.putValue("address3", "");
		entity.putValue("address4", "");
		entity.putValue("city", "");
		entity.putValue("state", "");
		entity.putValue("postalCode", "");
		// country is reset to null, not an empty string, because the address copy stores the row's
		// country object as it is rather than as text.
		entity.putValue("country", null);
		entity.putValue("addressRemarks", "");
		entity.putValue("contactName", "");
		entity.putValue("telNo", "");
		entity.putValue("mobileNo", "");
		entity.putValue("faxNo", "");
		entity.putValue("email", "");
		entity.putValue("contactRemarks", "");
	}

	private void setDefaultAddress(DynamicEntity entity, List<DynamicEntity> addressList) {
		for (DynamicEntity address : addressList) {
			// Deleted rows are skipped even when still flagged default. If several live rows are
			// flagged, each one overwrites the header, so the last in list order wins.
			if (address.isDeletedEntity())
				continue;

			// ObjectUtils.toString turns null into an empty string, so a missing flag never
			// matches. Both Boolean.TRUE and the string true match.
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
				// Names are joined with one space and not trimmed: firstName First with lastName
				// null gives First followed by a trailing space.
				entity.putValue("contactName", ObjectUtils.toString(contact.get("firstName")) + " " + ObjectUtils.toString(contact.get("lastName")));
				entity.putValue("telNo", ObjectUtils.toString(contact.get("telNo")));
				entity.putValue("mobileNo", ObjectUtils.toString(contact.get("mobileNo")));
				entity.putValue("faxNo", ObjectUtils.toString(contact.get("faxNo")));
				entity.putValue("email", ObjectUtils.toString(contact.get("email")));
				entity.putValue("contactRemarks", ObjectUtils.toString(contact.get("remarks")));

			}
		}
	}

	private void updateWorkFlowStatus(DynamicEntity doc) {
		// Only a blank status (null, empty or whitespace) is replaced; any existing status is
		// kept.
		if (StringUtils.isBlank(doc.getString("status"))) {
			doc.putValue("status", "official");
		}
	}
	
	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		
		// Runs before the parent process, using the vendor rows as they stand in the submitted
		// document.
		cleanRelatedVendorCache(entity);
		
		super.process(actionContext);
	}
	
	private void cleanRelatedVendorCache(DynamicEntity entity) throws ActionException {
		// The map tells the worker which child collection to read (vendorFact) and which vendor
		// reference field is inside each row (vendorId).
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("entityListStr", "vendorFact");
		parameters.put("entityStr", "vendorId");
		VendorFactoryCustomerRemoveCacheWorkerAction vendorFactoryRemoveCache = new VendorFactoryCustomerRemoveCacheWorkerAction(entity, parameters);
		vendorFactoryRemoveCache.execute();
	}
}
