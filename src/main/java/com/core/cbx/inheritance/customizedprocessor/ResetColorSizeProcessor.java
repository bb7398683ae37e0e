/*
 * Keeps each parent row's colour/size combination list in step with its colour and size lists,
 * then numbers lots on the cpoItem and osItem collections. Field ids and entity names all come
 * from the properties that setRuleContent loads, so it must run before processUpdate. For a new
 * parent row with no combinations, resetColorSize builds one combination per colour and size pair.
 * For a new parent row whose existing combinations hold no size reference, it refreshes the
 * combinations whose keys match a pair. isColorSizeCombinated decides whether a parent row is left
 * alone.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.user.CntUser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

public class ResetColorSizeProcessor extends AbstractDMRProcessor {
    public static final CNTLogger LOG = LogFactory.getLogger(ResetColorSizeProcessor.class);

    /**
     * Filled by setRuleContent and read again on every resetColorSize call; a key that is absent
     * reads as an empty string there, because ObjectUtils.toString turns null into "".
     */
    private final Properties properties = new Properties();

    /**
     * Performs no transform and always returns null; this processor only does its work in
     * processUpdate.
     */
    public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo) throws Exception {
        return null;
    }

    @Override
    public void processUpdate(DynamicEntity entity) throws Exception {
        // Combinations are rebuilt first, then lot numbers are set from itemId into lotNo on both
        // item collections.
        resetColorSize(entity);
        BusinessUtil.setLotNo(entity.getEntityCollection("cpoItem"), "itemId", "lotNo");
        BusinessUtil.setLotNo(entity.getEntityCollection("osItem"), "itemId", "lotNo");
    }

    @SuppressWarnings("unchecked")
    private void resetColorSize(DynamicEntity entity) throws DataException {
        if (entity != null) {
            // Every setting is read fresh on each call, so properties loaded later take effect on
            // the next update without rebuilding anything.
            final String csParentCollectionId = ObjectUtils.toString(properties.getProperty("csParentCollectionId"));
            final String colorCollectionId = ObjectUtils.toString(properties.getProperty("colorCollectionId"));
            final String sizeCollectionId = ObjectUtils.toString(properties.getProperty("sizeCollectionId"));
            final String csCollectionId = ObjectUtils.toString(properties.getProperty("csCollectionId"));

            final String csEntityName = ObjectUtils.toString(properties.getProperty("csEntityName"));
            
            final String colorKey = ObjectUtils.toString(properties.getProperty("colorKey"));
            final String csColorKey = ObjectUtils.toString(properties.getProperty("csColorKey"));
            
            final String sizeKey = ObjectUtils.toString(properties.getProperty("sizeKey"));
            final String csSizeKey = ObjectUtils.toString(properties.getProperty("csSizeKey"));

            final String csColorEntity = ObjectUtils.toString(properties.getProperty("csColorEntity"));
            final String csSizeEntity = ObjectUtils.toString(properties.getProperty("csSizeEntity"));
            
            final String colorMapFields = ObjectUtils.toString(properties.getProperty("colorMapFields"));
            final String csColorMapFields = ObjectUtils.toString(properties
                .getProperty("csColorMapFields"));
            final String sizeMapFields = ObjectUtils.toString(properties.getProperty("sizeMapFields"));
            final String csSizeMapFields = ObjectUtils.toString(properties.getProperty("csSizeMapFields"));
            
            // Pairs source and target field names by position, e.g. colorMapFields "a,b" and
            // csColorMapFields "x,y" give a->x and b->y, so each combination later gets x =
            // colour.a and y = colour.b.
            Map<String, String> colorToCsMap = null;
            if (StringUtils.isNotBlank(colorMapFields) && StringUtils.isNotBlank(csColorMapFields)) {
                String[] colorArrays = StringUtils.split(colorMapFields, ",");
                String[] csColorArrays = StringUtils.split(csColorMapFields, ",");

                // If the two lists differ in length the map stays null and no extra fields are
                // copied; StringUtils.split drops empty tokens, so "a,,b" counts as two names.
                if (colorArrays != null && csColorArrays != null
                    && colorArrays.length == csColorArrays.length) {
                    colorToCsMap = new HashMap<String, String>();
                    for (int i = 0; i < colorArrays.length; i++) {
                        colorToCsMap.put(colorArrays[i], csColorArrays[i]);
                    }
                }
            }
            
            // Same positional pairing as the colour map, for size fields.
            Map<String, String> sizeToCsMap = null;
            if (StringUtils.isNotBlank(sizeMapFields) && StringUtils.isNotBlank(csSizeMapFields)) {
                String[] sizeArrays = StringUtils.split(sizeMapFields, ",");
                String[] csSizeArrays = StringUtils.split(csSizeMapFields, ",");

                if (sizeArrays != null && csSizeArrays != null
                    && sizeArrays.length == csSizeArrays.length) {
                    sizeToCsMap = new HashMap<String, String>();
                    for (int i = 0; i < sizeArrays.length; i++) {
                        sizeToCsMap.put(sizeArrays[i], csSizeArrays[i]);
                    }
                }
            }

            // The unchecked cast assumes the configured parent field holds a list of entities; if
            // the field is absent the whole reset is skipped.
            List<DynamicEntity> parentCollection = (List<DynamicEntity>) entity
                .get(csParentCollectionId);
            if (parentCollection != null) {
                for (DynamicEntity parentEntity : parentCollection) {
                    List<DynamicEntity> colorCollection = (List<DynamicEntity>) parentEntity
                        .get(colorCollectionId);
                    List<DynamicEntity> sizeCollection = (List<DynamicEntity>) parentEntity
                        .get(sizeCollectionId);
                    List<DynamicEntity> csCollection = (List<DynamicEntity>) parentEntity
                        .get(csCollectionId);

                    // A parent row lacking either colours or sizes has no pairs to form, so its
                    // combination list is left exactly as it is.
                    if (CollectionUtils.isEmpty(colorCollection)
                        || CollectionUtils.isEmpty(sizeCollection)) {
                        continue;
                    }

                    // An empty or missing combination list is replaced by a fresh list, and this
                    // flag picks the create branch instead of the refresh branch.
                    boolean needCreateNewCs = false;
                    if (CollectionUtils.isEmpty(csCollection)) {
                        csCollection = new ArrayList<DynamicEntity>();
                        needCreateNewCs = true;
                    }
                    
                    //If both the old and new entities are set up Color/Size relationship, then the new ones will be discard.
                    if (!parentEntity.isNewEntity() || isColorSizeCombinated(csCollection, csSizeEntity)) {
                        // Reached when the parent row is not new, or when any combination already
                        // holds a size entity reference; its combination list is then neither
                        // changed nor put back.
                        LOG.debug("Both the old and new entity which has been set up to Color/Size relationship will be discard.");
                    } else {
                        
                        // Builds the full cross product, e.g. 2 colours and 3 sizes give 6
                        // combinations, in colour-major order.
                        if (needCreateNewCs) {
                            // generate a colorSize for every color and size combination.
                            for (DynamicEntity colorEntity : colorCollection) {
                                for (DynamicEntity sizeEntity : sizeCollection) {
                                    //Create csEntity
                                    DynamicEntity csEntity = DynamicEntityModel.createDynamicEntity(csEntityName);
                                    // Each combination stores both the key values and references
                                    // to the colour and size entities it was built from.
                                    csEntity.put(csColorKey, colorEntity.get(colorKey));
                                    csEntity.put(csSizeKey, sizeEntity.get(sizeKey));
                                    
                                    csEntity.put(csSizeEntity, sizeEntity);
                                    csEntity.put(csColorEntity, colorEntity);
                                    // Extra mapped fields are copied only when the configured name
                                    // lists were of equal length.
                                    if (colorToCsMap != null) {
                                        for (Map.Entry<String, String> entry : colorToCsMap.entrySet()) {
                                            csEntity.put(entry.getValue(), colorEntity.get(entry.getKey()));
                                        }
                                    }
                                    if (sizeToCsMap != null) {
                                        for (Map.Entry<String, String> entry : sizeToCsMap.entrySet()) {
                                            csEntity.put(entry.getValue(), sizeEntity.get(entry.getKey()));
                                        }
                                    }
                                    
                                    //Add new csEntity to the collection.
                                    csCollection.add(csEntity);
                                }
                            }
                        } else {
                            // refresh the existing colorSizes whose color and size keys
                            // match the color and size entities.
                            for (DynamicEntity colorEntity : colorCollection) {
                                // Compares keys as strings, so a null key and an empty one count
                                // as equal; every combination matching a colour and size pair is
                                // refreshed, duplicates included.
                                for (DynamicEntity sizeEntity : sizeCollection) {
                                    for (DynamicEntity csEntity : csCollection) {
                                        if (!StringUtils
                                            .equals(
                                                ObjectUtils.toString(csEntity.get(csColorKey)),
                                                ObjectUtils.toString(colorEntity.get(colorKey)))
                                            || !StringUtils
                                                .equals(
                                                    ObjectUtils.toString(csEntity.get(csSizeKey)),
                                                    ObjectUtils.toString(sizeEntity.get(sizeKey)))) {
                                            continue;
                                        }
                                        
                                        //Update csEntity by corresponding color or size entity value.
                                        csEntity.put(csColorKey, colorEntity.get(colorKey)); 
                                        csEntity.put(csSizeKey, sizeEntity.get(sizeKey)); 
                                        
                                        // Replaces the stored references with the current colour
                                        // and size entities, then recopies the mapped fields from
                                        // them.
                                        csEntity.put(csSizeEntity, sizeEntity);
                                        csEntity.put(csColorEntity, colorEntity);
                                        if (colorToCsMap != null) {
                                            for (Map.Entry<String, String> entry : colorToCsMap.entrySet()) {
                                                csEntity.put(entry.getValue(), colorEntity.get(entry.getKey()));
                                            }
                                        }
                                        if (sizeToCsMap != null) {
                                            for (Map.Entry<String, String> entry : sizeToCsMap.entrySet()) {
                                                csEntity.put(entry.getValue(), sizeEntity.get(entry.getKey()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Needed for the create branch, where the list is a new object not yet
                        // held by the parent row.
                        parentEntity.put(csCollectionId, csCollection); 
                    }
                }
                // Stores the parent list back on the entity after all its rows are processed.
                entity.put(csParentCollectionId, parentCollection); 
            }
        }
    }
    
    /**
     * Check if any color size been combinated. 
     * @param csCollection
     * @param csSizeEntity The size entity attribute checked on each color
     *                size entity in the csCollection.
     * @return True if there are combinated color sizes, otherwise false.
     */
    private boolean isColorSizeCombinated(Collection<DynamicEntity> csCollection, String csSizeEntity) {
        // A null or empty list gives false; the loop stops at the first combination whose size
        // reference is set.
        boolean isColorSizeCombinated = false;
        if (!CollectionUtils.isEmpty(csCollection)) {
            for (DynamicEntity csEntity : csCollection) {
                //If there is any entity color combination with the size, return true immediately.
                if (csEntity.get(csSizeEntity) != null) {
                    isColorSizeCombinated = true;
                    break;
                }
            }
        }
        return isColorSizeCombinated;
    }

    /**
     * The source must be a String of key=value lines; a second call adds and overwrites keys
     * without clearing older ones, and a load error is logged, leaving any keys read before it.
     */
    public void setRuleContent(Object source) {
        String input = (String) source;
        StringReader sr = null;
        try {
            sr = new StringReader(input);
            properties.load(sr);
        } catch (IOException e) {
            LOG.error("Inheritance Config Error", "Config file is invalid.", e);
            return;
        } finally {
            sr.close();
        }
    }

    /**
     * The user is ignored; nothing here depends on it.
     */
    public void setUser(CntUser user) {
    }
}
