/*
 * Prepares a vendor for a plain save: after the inherited preprocess, the header address and
 * contact fields are cleared and refilled from the non-deleted "addresses" and "contacts" rows
 * flagged isDefault. In process, the caches of the linked factories and customers are evicted
 * before the base process runs. Unlike save-and-confirm, status is not set in preprocess;
 * getDefaultStatusWhenNew supplies "official" to the base class instead.
 */
package com.core.cbx.vendor.action;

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
		// Here the base preprocess runs first, so any header values it sets are then overwritten
		// by the clear and copy steps below.
		super.preprocess(actionContext);
		DynamicEntity entity = actionContext.getDoc();
		
		/**
		 * To copy the default address and default contact information
		 * to header and save.
		 */
		removeHeaderVendorInfo(entity);
		// Both lists are cast without a check and must hold DynamicEntity rows; the header fields
		// were cleared just before, so they stay empty when no default row is found.
		List<DynamicEntity> addressList = (List<DynamicEntity>) entity.get("addresses");
		if (BusinessUtil.checkHasDefaultRow(entity, addressList, "isDefault")) {
			setDefaultAddress(entity, addressList);

		}
		List<DynamicEntity> contactList = (List<DynamicEntity>) entity.get("contacts");
		if (BusinessUtil.checkHasDefaultRow(entity, contactList, "isDefault")) {
			setDefaultContact(entity, contactList);
		}

	}
	
	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		// Factory and customer caches are cleared before saving, for the collections named in the
		// parameter maps.
		this.cleanRelatedFactCache(entity);
		this.cleanRelatedCustCache(entity);
		super.process(actionContext);
	}
	
	private void cleanRelatedFactCache(DynamicEntity entity) throws ActionException {
		// "entityListStr" names the row collection and "entityStr" names the reference field
		// inside each row.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("entityListStr", "facts");
		parameters.put("entityStr", "factId");
		VendorFactoryCustomerRemoveCacheWorkerAction workerAction = new VendorFactoryCustomerRemoveCacheWorkerAction(entity, parameters);
		workerAction.execute();
	}
	
	private void cleanRelatedCustCache(DynamicEntity entity) throws ActionException {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("entityListStr", "custs");
		parameters.put("entityStr", "custId");
		VendorFactoryCustomerRemoveCacheWorkerAction workerAction = new VendorFactoryCustomerRemoveCacheWorkerAction(entity, parameters);
		workerAction.execute();
	}
	
	/**
	 * Resets every header field that the default copies can fill, using "" for text fields and
	 * null for country.
	 */
	private void removeHeaderVendorInfo(DynamicEntity entity){
		
		entity.putValue("address1","");
		entity.putValue("address2","");
		entity.putValue("address3","");
		entity.putValue("address4","");
		
		entity.putValue("city","");
		entity.putValue("state","");
		entity.putValue("postalCode","");
		entity.putValue("country",null);
		entity.putValue("addressRemarks","");

		entity.putValue("contactName","");
		entity.putValue("telNo","");
		entity.putValue("mobileNo","");
		entity.putValue("faxNo","");
		entity.putValue("email","");
		entity.putValue("contactRemarks","");
	}
	
	private void setDefaultAddress(DynamicEntity entity, List<DynamicEntity> addressList) {
		// Copies from every qualifying row, so with two default rows the later row's values are
		// the ones kept.
		for (DynamicEntity address : addressList) {

			if (address.isDeletedEntity())
				continue;
			// A null isDefault becomes "" and is skipped; only a value whose string form is
			// exactly "true" is copied.
			if (!ObjectUtils.toString(address.get("isDefault")).equals("true"))
				continue;
			entity.putValue("address1", ObjectUtils.toString(address.get("address1")));
			entity.putValue("address2", ObjectUtils.toString(address.get("address2")));
			entity.putValue("address3", ObjectUtils.toString(address.get("address3")));
			entity.putValue("address4", ObjectUtils.toString(address.get("address4")));
			entity.putValue("city", ObjectUtils.toString(address.get("city")));
			entity.putValue("state", ObjectUtils.toString(address.get("state")));
			entity.putValue("postalCode", ObjectUtils.toString(address.get("postalCode")));
			entity.putValue("country", address.get("country"));
			// addressRemarks is cleared above, so it stays empty when no default row
			// exists.
			entity.putValue("addressRemarks", ObjectUtils.toString(address.get("remarks")));

		}

	}

	private void setDefaultContact(DynamicEntity entity, List<DynamicEntity> contactList) {
		for (DynamicEntity contact : contactList) {
			if (contact.isDeletedEntity())
				continue;
			if (!ObjectUtils.toString(contact.get("isDefault")).equals("true"))
				continue;
			DynamicEntity title = contact.getEntity("title");
			// The title name and a space are prepended only when a title entity exists; for
			// example "Dr", "Bo", "Ng" gives "Dr Bo Ng".
			entity.putValue("contactName",
					(title == null ? "" : title.getString("name") + " ") + ObjectUtils.toString(contact.get("firstName")) + " "
							+ ObjectUtils.toString(contact.get("lastName")));
			entity.putValue("telNo", ObjectUtils.toString(contact.get("telNo")));
			entity.putValue("mobileNo", ObjectUtils.toString(contact.get("mobileNo")));
			entity.putValue("faxNo", ObjectUtils.toString(contact.get("faxNo")));
			entity.putValue("email", ObjectUtils.toString(contact.get("email")));
			// Remarks are copied into contactRemarks, which stays "" from the clear step when no
			// default contact qualifies.
			entity.putValue("contactRemarks", ObjectUtils.toString(contact.get("remarks")));

		}

	}

	/**
	 * The base class uses this value as the status of a newly created vendor.
	 */
	@Override
	protected String getDefaultStatusWhenNew() {
		return "official";
	}

}
