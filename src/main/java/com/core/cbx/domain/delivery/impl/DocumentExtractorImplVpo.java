/*
 * Finds the recipient domain ids for a document from its single vendorId entity. The vendor id is
 * put in a one-element list and passed, with the user's working domain id, to
 * ExternalAccessModel.getMasterExternalDomainId, and that list is returned unchanged.
 */
package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.domain.delivery.DocumentExtractor;
import com.core.cbx.domain.externalAccess.ExternalAccessModel;
import com.core.cbx.security.AuthenticationUtil;

import java.util.Arrays;
import java.util.List;

public class DocumentExtractorImplVpo implements DocumentExtractor {

	@Override
	public List<String> getRecipientList(DynamicEntity document)
			throws SystemException {
		String vendorId = document.getEntity("vendorId").getId();
		List<String> vendorIds = Arrays.asList(vendorId);
		return ExternalAccessModel.getMasterExternalDomainId(vendorIds,
				AuthenticationUtil.getUserWorkingDomainId());
	}
}
