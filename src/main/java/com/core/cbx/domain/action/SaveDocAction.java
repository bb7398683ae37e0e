/*
 * Save action for domain documents that applies the user's edits to root domain attribute
 * overrides and recomputes the domain's depth and parent path before delegating to the admin save.
 * The editable list is the listRootDomainAttributes collection that DomainLoadDocHelper put on the
 * document. Each edited row becomes an addition, value change or deletion in the document's own
 * domainAttributes collection. After saving, the list is reloaded for display and the system
 * configuration manager is re-initialised.
 */
package com.core.cbx.domain.action;

import com.core.cbx.action.AdminSaveDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.AuthenticationUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SaveDocAction extends AdminSaveDocAction
{
    public static final String PATH_SEPARATOR = "/";
    /**
     * Compared, ignoring case, with the user's current domain id to tell whether the user works in
     * the root domain.
     */
    public static final String ROOT_DOMAIN = "/";
    private final CNTLogger logger = LogFactory.getLogger(SaveDocAction.class);

    @Override
    protected void postprocess(SaveDoc actionContext) throws ActionException {
        // Load for display the list of domain attributes
        DomainLoadDocHelper.loadRootDomainAttributes(actionContext.getDoc());
        // A failure here raises error 110061, and the inherited post-processing is skipped.
        try {
            SystemConfigManager.getInstance().init();
        } catch (DataException e) {
            throw new ActionException("110061", "Failed to initiate the generic cache manager.", e);
        }
        super.postprocess(actionContext);
    }

    @Override
    protected void process(SaveDoc actionContext) throws ActionException {
          // Overrides are merged and levels and parentPath are set before the inherited save, so
          // the saved document carries both.
          handleDomainAttributes(actionContext);
        
        updateLevelsAndParentPath(actionContext.getDoc());
                
        super.process(actionContext);
    }

    /**
     * Sets levels to the parent's levels plus one and builds parentPath from the parent's own path
     * and id. A missing parent gives levels 1 and leaves parentPath untouched, and lookup failures
     * raise error 010003.
     */
    private void updateLevelsAndParentPath(DynamicEntity doc)
        throws ActionException
    {
        if (doc == null) {
            return; 
        }

        try {
            String parentId = doc.getString("parentId");
            Criterion criterion = new Criterion("Domain");
            criterion.addRestriction(Restriction.eq("id", parentId));
            DynamicEntity parentDomain = DynamicEntityModel.findUniqueBy(criterion, false);
            if (parentDomain == null) {
                doc.putValue("levels", 1);
                logger.debug("parentDomain is null! Id =" + parentId);
                return;
            }
            Long parentLevels = parentDomain.getLong("levels");
            // If the parent has no levels value, neither levels nor parentPath is changed.
            if (parentLevels != null) {
                doc.putValue("levels", parentLevels + 1L);
                String parentPath = "";
                // Example: a level 1 parent with id A gives A; a level 2 parent with path A and id
                // B gives AB, with no separator; a level 3 parent with path AB and id C gives
                // AB/C.
                if (parentLevels == 1) {
                    parentPath = parentDomain.getId();
                } else {
                    if (parentLevels == 2) {
                        parentPath = parentDomain.getString("parentPath") + parentDomain.getId();    
                    } else {
                        parentPath = parentDomain.getString("parentPath") + PATH_SEPARATOR + parentDomain.getId();
                    }
                }
                logger.debug("parentPath =" + parentPath);
                doc.putValue("parentPath", parentPath);
            }
        } catch (DataException e) {
                throw new ActionException("010003", "Exception occurred, failed to save the document.", e);
        }
    }
    
    /**
     * Indexes attributes by entity id. A null or empty collection gives an empty map, and a later
     * entity with a duplicate id replaces the earlier one.
     */
    private Map<String, DynamicEntity> transformCollectionToMap(Collection<DynamicEntity> c) {
        Map<String, DynamicEntity> domainAttributesMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(c)) {
            for (DynamicEntity entity : c) {
                domainAttributesMap.put(entity.getId(), entity);
            }
        }
        return domainAttributesMap;
    }
    
    /**
     * Acts only on rows marked as modified. A blank override with an attributeId deletes the
     * matching domain attribute, a non-blank override without an attributeId appends a new
     * attribute, and a non-blank override with an attributeId updates that attribute's value.
     * attributeId is looked up against the entity ids of domainAttributes.
     */
    private void handleDomainAttributes(SaveDoc actionContext) throws ActionException{
        DynamicEntity doc = actionContext.getDoc();
        
        Collection<DynamicEntity> listRootDomainAttributes = doc.getEntityCollection("listRootDomainAttributes");
        Collection<DynamicEntity> domainAttributes = doc.getEntityCollection("domainAttributes");
        Map<String, DynamicEntity> domainAttributesMap = transformCollectionToMap(domainAttributes);
        if (CollectionUtils.isNotEmpty(listRootDomainAttributes)) {
            String currentUserDomain = AuthenticationUtil.getUserCurrentDomainId();
           
            for (final DynamicEntity rootDomainAttribute : listRootDomainAttributes) {
                //only update data of the modified lines
                if (rootDomainAttribute.isModifiedEntity()) {                    	
                    final String overrideValue = rootDomainAttribute.getString("overrideValue");
                    final String attributeId = rootDomainAttribute.getString("attributeId");
                    
                    if  (StringUtils.isBlank(overrideValue)) {
                        //remove the overriding value from the default value of the parent domain
                        if (StringUtils.isNotBlank(attributeId) && !StringUtils.equalsIgnoreCase(currentUserDomain,ROOT_DOMAIN)) {
                            final DynamicEntity domainAttribute = domainAttributesMap.get(attributeId);
                            domainAttribute.setDeletedEntity();
                        }
                    } else {
                        //add or update the overriding value from the default value of the parent domain
                        if (StringUtils.isBlank(attributeId) && !StringUtils.equalsIgnoreCase(currentUserDomain,ROOT_DOMAIN)) { //Add new a domain attribute override the default value
                            domainAttributes.add(createNewDomainAttribute(rootDomainAttribute));                        	
                        } else { //Edit the domain attribute which overrides the default value                        	
                            final String targetAttributeId = rootDomainAttribute.getString("attributeId");
                            if (StringUtils.isNotBlank(targetAttributeId)) {
                                final DynamicEntity domainAttribute = domainAttributesMap.get(targetAttributeId);
                                domainAttribute.put("value", overrideValue);
                            } else {
                                logger.warn("02", "The attribute id is empty");
                            }
                        }   
                    }
                }                              
            }
        }
    }
    
    /**
     * Builds an unsaved DomainAttribute that copies key, description and type from the root row
     * and takes its value from overrideValue and its domainId from the user's current domain. A
     * creation failure raises error 110058.
     */
    private DynamicEntity createNewDomainAttribute(DynamicEntity rootDomainAttribute) 
    		throws ActionException {
    	DynamicEntity newAttribute = null;
        try {
            newAttribute = DynamicEntityModel.createDynamicEntity("DomainAttribute");
        } catch (DataException e) {
            
            throw new ActionException("110058", "Fail to create a new entity", e);
        }      
        
        if (newAttribute != null) {
            newAttribute.put("key", rootDomainAttribute.getString("key"));
            newAttribute.put("value", rootDomainAttribute.getString("overrideValue"));
            newAttribute.put("description", rootDomainAttribute.getString("description"));
            newAttribute.put("domainId", AuthenticationUtil.getUserCurrentDomainId());
            newAttribute.put("type", rootDomainAttribute.getString("type"));
        }
        
        return newAttribute;
    }
}
