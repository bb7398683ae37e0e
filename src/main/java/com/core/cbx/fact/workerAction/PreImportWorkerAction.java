/*
 * Prepares an incoming fact record before import. uniquenessValidation rejects a null record or an
 * empty businessName. It flags the record as deleted when a Fact with the same business name
 * already exists in the logged-in user's domain. Only when validation returns true is the record
 * handed to PreImportHclHelperWorkerAction. The helper receives the shared message logger and a
 * map that tells it which field names fact records use.
 */
package com.core.cbx.fact.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;
import com.core.cbx.action.workerAction.PreImportHclHelperWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A pre import worker action for Fact.
 */
public class PreImportWorkerAction extends AbstractPreImportWorkerAction {

    @Override
    public void execute() throws ActionException {
        DynamicEntity entity = getEntity();
        boolean uniquenessValidation  = uniquenessValidation(entity);
        // A duplicate still reaches the helper, already marked deleted. A null entity or an empty
        // name skips the helper entirely.
        if(uniquenessValidation){
            Map<String, String> params = initFactParameters();
            PreImportHclHelperWorkerAction hclPreImportWorkerAction = new PreImportHclHelperWorkerAction(entity, params, msgLogger);
            hclPreImportWorkerAction.execute();
        }
        
        
    }

    /**
     * Each key the helper asks for is paired with the field name on fact records, for example
     * keyId maps to factId.
     */
    private Map<String, String> initFactParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyHcl", "factHc");
        params.put("keyHclId", "hclId");
        params.put("keyHclNodeId", "hclNodeId");
        params.put("keyId", "factId");
        params.put("keyHclNodeCode", "hclNodeCode");
        params.put("keyHclFullLineage", "hclFullLineage");
        params.put("keyHclTypeName", "hclTypeName");
        params.put("keyHclTypeId", "hclTypeId");
        params.put("keyHclLevelName", "hclLevelName");
        params.put("keyHclTypeLevelId", "hclTypeLevelId");
        return params;
    }
    /**
     * Returns false for a null entity or an empty businessName, and logs an error for the empty
     * name. Otherwise it returns true, even when the lookup throws, because a DataException is
     * only logged.
     */
    public boolean uniquenessValidation (DynamicEntity entity ){
        if (entity != null) {

            //check uniqueness for fact name
            try{
                String factName = entity.getString("businessName");
                Criterion criterion = new Criterion("Fact") ;
                criterion.addRestriction(Restriction.eq("businessName", factName));
                if(StringUtils.isEmpty(factName)){
                    msgLogger.error(entity.getEntityName(),"businessName", "Cannot input empty factName");
                    return false;
                }
                // Limits the search to the logged-in user's domain, so the same name in another
                // domain is not treated as a duplicate.
                criterion.addRestriction(Restriction.eq("domainId", AuthenticationUtil.getUser().getDomainId()));
              
                DynamicEntity findFactEntity = DynamicEntityModel.findUniqueBy(criterion, false);
                if (findFactEntity != null) {
                    // A match does not fail validation. Instead the incoming record is flagged as
                    // deleted.
                    entity.setDeletedEntity();
                }
             
            }catch(DataException e ){
                msgLogger.error(e); 
            }
            return true; 
        }
        return false; 
    }
}
