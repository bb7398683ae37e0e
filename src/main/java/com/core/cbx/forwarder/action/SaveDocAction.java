/*
 * Before a forwarder document is saved, blanks its header address and contact fields. It then
 * copies them back from the non-deleted default rows of forwarderAddresses and forwarderContacts
 * when BusinessUtil finds such a row. It also gives the base save action no default status for new
 * documents. The steps are the same as in SaveAndConfirmAction but belong to the plain save path.
 */
package com.core.cbx.forwarder.action;

import com.core.cbx.action.SaveMasterDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

import org.apache.commons.lang.ObjectUtils;

public class SaveDocAction extends SaveMasterDocAction {

	/**
	 * Returns null, so the base save action gets no status to assign to a new document.
	 */
	@Override
	protected String getDefaultStatusWhenNew() {
		return null;
	}
	
	/* Pre-process for save */
	@Override
	protected void preprocess(SaveDoc actionContext) throws ActionException {
		super.preprocess(actionContext);
		
		// The document is changed in place, after the base preprocessing and before the save
		// itself.
		DynamicEntity entity = (DynamicEntity)actionContext.getDoc();
		
		//1. remove header' Forwarder Info
		removeHeaderForwarderInfo(entity);
		
		//2. replace address with [default] record
		List<DynamicEntity> addressList = (List<DynamicEntity>)entity.get("forwarderAddresses");
		// The address is copied only when a default row exists. Otherwise the header keeps the
		// blanks written in step 1.
		if(BusinessUtil.checkHasDefaultRow(entity, addressList, "isDefault")) {
			setDefaultAddress(entity, addressList);
		}
		
		//3. replace contact with [default] record
		List<DynamicEntity> contactList = (List<DynamicEntity>)entity.get("forwarderContacts");
		// The same rule applies to contacts: with no default contact the header contact fields
		// stay empty.
		if(BusinessUtil.checkHasDefaultRow(entity, contactList, "isDefault")) {
			setDefaultContact(entity, contactList);
		}
	}
	
	/**
	 * Country is set to null and the text fields to "", the same kinds of value the copy methods
	 * later write.
	 */
	private void removeHeaderForwarderInfo(DynamicEntity entity){
		// addressNotes and contactNotes are cleared here too. The copy methods below set them
		// again from the default rows.
		entity.putValue("addressNotes", "");
		entity.putValue("contactNotes", "");
		entity.putValue("address1", "");
		entity.putValue("address2", "");
		entity.putValue("address3", "");
		entity.putValue("address4", "");
		entity.putValue("townOrCity", "");
		entity.putValue("stateOrProvince", "");
		entity.putValue("postalCode", "");
		entity.putValue("country", null);
		entity.putValue("contactName", "");
		entity.putValue("telNo", "");
		entity.putValue("mobileNo", "");
		entity.putValue("faxNo", "");
		entity.putValue("email", "");
	}
	
	private void setDefaultAddress(DynamicEntity entity, List<DynamicEntity> addressList){
		for(DynamicEntity address : addressList) {
			// Deleted rows and rows whose isDefault does not print as "true" are skipped. With
			// more than one default row, the last one in list order overwrites the others.
			if(address.isDeletedEntity() || !ObjectUtils.toString(address.get("isDefault")).equals("true")) continue;
			// A null source field is stored as "" because ObjectUtils.toString maps null to an
			// empty string.
			entity.putValue("address1", ObjectUtils.toString(address.get("address1")));
			entity.putValue("address2", ObjectUtils.toString(address.get("address2")));
			entity.putValue("address3", ObjectUtils.toString(address.get("address3")));
			entity.putValue("address4", ObjectUtils.toString(address.get("address4")));
			entity.putValue("townOrCity", ObjectUtils.toString(address.get("townOrCity")));
			entity.putValue("stateOrProvince", ObjectUtils.toString(address.get("stateOrProvince")));
			entity.putValue("postalCode", ObjectUtils.toString(address.get("postalCode")));
			// Country is stored as the row's own object rather than its text form.
			entity.putValue("country", address.get("country"));
			entity.putValue("addressNotes", ObjectUtils.toString(address.get("notes")));
		}
	}
	/**
	 * Copies the default contact's phone, email and notes, and builds contactName from the first
	 * and last names.
	 */
	private void setDefaultContact(DynamicEntity entity, List<DynamicEntity> contactList){
		for(DynamicEntity contact : contactList) {
			if(contact.isDeletedEntity() || !ObjectUtils.toString(contact.get("isDefault")).equals("true")) continue;
			// The names are joined with one space even when a part is missing: firstName "F" with
			// a null lastName gives "F ".
			entity.putValue("contactName", ObjectUtils.toString(contact.get("firstName"))+" "+ObjectUtils.toString(contact.get("lastName")));
			entity.putValue("telNo", ObjectUtils.toString(contact.get("telNo")));
			entity.putValue("mobileNo", ObjectUtils.toString(contact.get("mobileNo")));
			entity.putValue("faxNo", ObjectUtils.toString(contact.get("faxNo")));
			entity.putValue("email", ObjectUtils.toString(contact.get("email")));
			entity.putValue("contactNotes", ObjectUtils.toString(contact.get("notes")));
		}
	}
}
