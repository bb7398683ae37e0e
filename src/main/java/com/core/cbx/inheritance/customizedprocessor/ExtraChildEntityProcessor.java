/*
 * Copies one member of a child collection into a single-child field when their ids match, both
 * field names coming from rule text in properties format. setRuleContent must run first, because
 * it fills the shared Properties that processUpdate reads. The update then checks both fields
 * against the entity's latest definition, reads the single child's id and scans the collection for
 * the first member with that id. The transform only logs a warning and returns the target
 * unchanged.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.user.CntUser;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class ExtraChildEntityProcessor extends AbstractDMRProcessor {

    /**
     * Property key naming the single-child field, e.g. the rule text "childFieldId=mainPart".
     */
    private final static String CHILD_FIELD_ID = "childFieldId";
    /**
     * Property key naming the collection field that is searched for the matching child.
     */
    private final static String CHILD_COLLECTION_FIELD_ID = "childCollectionFieldId";
    /**
     * Filled by setRuleContent and read on each processUpdate call; loading more rule text adds or
     * overwrites keys rather than clearing earlier ones.
     */
    private final Properties properties = new Properties();

    private final CNTLogger logger = LogFactory.getLogger(ExtraChildEntityProcessor.class);
    @Override
    public void setRuleContent(Object source) {

        // The rule content must be a String; any other type fails this cast with a
        // ClassCastException.
        String input = (String) source;
        StringReader sr = null;
        try {
            sr = new StringReader(input);
            properties.load(sr);
        }catch(IOException e){
            // On a read error the method logs and returns, so properties may hold only the keys
            // read before the failure.
            logger.error("Inheritance Config Error", "Config file is invalid.", e);
            return;
        }finally{
            sr.close();
        }
    }

    @Override
    public void setUser(CntUser user) {
        // Do nothing now.
    }

    @Override
    public DynamicEntity processTransform(DynamicEntity srcEntity, DynamicEntity targetEntity) throws Exception {

        logger.warn("Not Implemented.", "The method processTransform() is not implemented in this processor.");
        return targetEntity;
    }

    @Override
    public void processUpdate(DynamicEntity entity) throws Exception {

        String childFieldId = properties.getProperty(CHILD_FIELD_ID);
        String childCollectionId = properties.getProperty(CHILD_COLLECTION_FIELD_ID);

        // This only logs; processing goes on to the definition checks with the missing names.
        if(StringUtils.isEmpty(childFieldId) || StringUtils.isEmpty(childCollectionId)){
            logger.error("Config Error", "Mandatory fields are not set.");
        }

        // Unless the child field exists in the entity's latest definition, nothing is changed.
        if(EntityDefManager.getLatestEntityDefinition(entity.getEntityName()).getFieldDefinition(childFieldId) == null){
            logger.error("Pre Processor error 1.", "No child entity was found for: " + childFieldId);
            return;
        }

        // No child set in the field means there is nothing to match against.
        DynamicEntity childEnt = (DynamicEntity) entity.get(childFieldId);
        if(childEnt == null){
            return;
        }

        String extractEntId = childEnt.getId();
        Collection<DynamicEntity> childEntities = (Collection<DynamicEntity>) entity.get(childCollectionId);
        // The collection is read before this check, but it is used only if the field is defined.
        if(EntityDefManager.getLatestEntityDefinition(entity.getEntityName()).getFieldDefinition(childCollectionId) == null){
            logger.error("Pre Processor error 2.", "No child collection was found for: " + childCollectionId);
            return;
        }

        if(childEntities == null){
            return;
        }

        // Example: child id "A1" and collection ids ["B2", "A1", "A1"] put the second member into
        // the child field and stop; with no match the field keeps its original child.
        for (DynamicEntity child : childEntities){
            if(extractEntId.equals(child.getId())){
                entity.put(childFieldId,child);
                logger.debug("Child was extracted from collection." + extractEntId);
                return;
            }
        }
    }
}
