/*
 * Document extractor that finds the recipients of an RFQ from its vendor rows. It collects each
 * row's vendor id and asks ExternalAccessModel for the master external domain ids of those vendors
 * relative to the user's working domain.
 */
package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.domain.delivery.DocumentExtractor;
import com.core.cbx.domain.externalAccess.ExternalAccessModel;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DocumentExtractorImplRfq implements DocumentExtractor
{

    public List<String> getRecipientList(final DynamicEntity document) throws SystemException
    {
        Collection<DynamicEntity> rfqVendors = document.getEntityCollection("rfqVendor");
        // With no vendor rows, the method returns null rather than an empty list, so callers must
        // handle null.
        if (CollectionUtils.isEmpty(rfqVendors)) {
            return null;
        }
        List<String> vendorIds = new ArrayList<String>();
        for (DynamicEntity rfqVendor : rfqVendors) {
            vendorIds.add(rfqVendor.getEntity("vendorId").getId());
        }
        return ExternalAccessModel.getMasterExternalDomainId(vendorIds, AuthenticationUtil.getUserWorkingDomainId());
    }

}
