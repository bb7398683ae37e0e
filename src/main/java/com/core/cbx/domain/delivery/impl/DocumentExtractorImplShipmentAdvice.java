package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.domain.delivery.DocumentExtractor;
import com.core.cbx.domain.externalAccess.ExternalAccessModel;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the recipient domains for a shipment advice from the user's working domain and the vendor
 * and forwarder external domains.
 */
public class DocumentExtractorImplShipmentAdvice implements
		DocumentExtractor {

	@Override
	public List<String> getRecipientList(DynamicEntity document)
			throws SystemException {

		List<String> recipients = new ArrayList<String>();

		// Get working domain id
		String workingDomainId = AuthenticationUtil.getUserWorkingDomainId();

		// Get external domains on vendor and forwarder
		DynamicEntity vendorDomain = ExternalAccessModel
				.getExternalDomain(document.getEntity("vendor"));
		DynamicEntity forwarderDomain = ExternalAccessModel
				.getExternalDomain(document.getEntity("forwarder"));

		// The logic for document recipient: The document must be sent to user's
		// spoke domain, its vendor and forwarder
		List<String> spokeDomainIdList = ExternalAccessModel
				.getSpokeDomainIds(workingDomainId);
		// A party is a recipient only when its external domain exists and is a spoke of the
		// working domain. Vendor and forwarder sharing a domain add it twice.
		if (vendorDomain != null && spokeDomainIdList.contains(vendorDomain.getId())) {
			recipients.add(vendorDomain.getId());
		}
		if (forwarderDomain != null && spokeDomainIdList.contains(forwarderDomain.getId())) {
			recipients.add(forwarderDomain.getId());
		}

		// The working domain is always appended last.
		recipients.add(workingDomainId);
		// Removes only the first match of the current domain; when it equals the working domain,
		// the working domain is dropped too.
		return excludeSenderDomain(recipients);
	}

	/**
	 * Exclude sender domain This method is responsible for N-Tiers scenario
	 */
	private List<String> excludeSenderDomain(List<String> recipients) {

		// If sender is originator, the current domain id and workingDomainId is
		// same, no effect is changed
		recipients.remove(AuthenticationUtil.getUserCurrentDomainId());
		return recipients;
	}
}
