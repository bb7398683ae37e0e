/*
 * Static helper that attaches to a document the root domain attributes visible from the user's
 * current domain. It runs the listRootDomainAttributes query with that domain id and stores the
 * result on the document under the same name. The load and save actions call it so that the list
 * is present for display.
 */
package com.core.cbx.domain.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class DomainLoadDocHelper
{
    private DomainLoadDocHelper() {
    }
    
    public static void loadRootDomainAttributes(DynamicEntity doc) throws ActionException 
    {
        if (doc == null) {
            return;            
        } 
        
        String currentDomainId = AuthenticationUtil.getUserCurrentDomainId();
        List<DynamicEntity> rootDomainAttributes = null;            
        // With no current domain, nothing is queried and the document is left without the list.
        if (StringUtils.isNotBlank(currentDomainId)) { 
            Map<String, Object> params = new HashMap<>();
            params.put("domainId", currentDomainId);
            try {
                rootDomainAttributes = DynamicEntityModel.findByQuery("listRootDomainAttributes", params);
                doc.putValue("listRootDomainAttributes", rootDomainAttributes);
            } catch (DataException e) {
                throw new ActionException("110059", "Fail to load data by queryId  : listRootDomainAttributes", e);
            }
        }
    }
}
