/*
 * Copies one field from "source" entities to matching "destination" entities found by paths inside
 * the updated entity, using settings that setRuleContent loads into a Properties object before
 * processUpdate runs. retrieveEntitiesByPath walks a dotted path and fills a map keyed by the
 * concatenated lookup-field values, built by getFieldValue. A destination receives the value only
 * when its key also appears among the sources. processUpdate then links each vpoItem to a CPO from
 * the container that setContainer stored, and finally passes the vpoItem collection to
 * BusinessUtil.setLotNo.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.CNTLogger;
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

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SetupFieldValueProcessor extends AbstractDMRProcessor {
	/**
	 * Splits a path at its first dot only; each recursion level consumes one segment.
	 */
	private static final String PATH_SEPARATOR = ".";
	/**
	 * Path value that stands for the entity passed in, not one of its fields.
	 */
	private static final String ROOT = "$Root";
	
	/**
	 * Keys read from the rule content; the destination entity key may list several comma-separated
	 * paths.
	 */
	private final static String SOURCE_ENTITY_ID = "sourceEntity";
	private final static String SOURCE_LOOKUP_KEY = "sourceLookupKey";
	private final static String DEST_ENTITY_ID = "destinationEntity";
	private final static String DEST_LOOKUP_KEY = "destinationLookupKey";
	private final static String DEST_VALUE_TO = "destinationVauleTo";
	private final static String DEST_VALUE_FROM = "destinationValueFrom";
	private final static String FIELD_ID_ID = "id";
	
	/**
	 * Filled by setRuleContent; until then every getProperty returns null and processUpdate cannot
	 * split the destination path.
	 */
	private final Properties properties = new Properties();
	/**
	 * Its source entity list supplies the CPO candidates in setupCpoIdOfVpoItem.
	 */
	private DataMappingContainer dmContainer;
	
	private final CNTLogger logger = LogFactory.getLogger(SetupFieldValueProcessor.class);
	
	/**
	 * Only logs a warning; the target comes back unchanged.
	 */
	@Override
	public DynamicEntity processTransform(DynamicEntity source, DynamicEntity target) throws Exception {
		logger.warn("Not Implemented.", "The method processTransform() is not implemented in this processor.");
		return target;
	}

	@Override
	public void processUpdate(DynamicEntity entity) throws Exception {
		String sourceEntityId = properties.getProperty(SOURCE_ENTITY_ID);
		String sourceLookupKey = properties.getProperty(SOURCE_LOOKUP_KEY);
		String destEntityId = properties.getProperty(DEST_ENTITY_ID);
		String destLookupKey = properties.getProperty(DEST_LOOKUP_KEY);
		String destValueTo = properties.getProperty(DEST_VALUE_TO);
		String destValueFrom = properties.getProperty(DEST_VALUE_FROM);
		
		// Keyed by concatenated lookup values; a second source with the same key replaces the
		// first.
		Map<String, DynamicEntity> sourceEntities = new HashMap<>();
		retrieveEntitiesByPath(entity, sourceEntityId, sourceLookupKey, sourceEntities);
		
		List<Map<String, DynamicEntity>> dstEntList = new ArrayList<>();
		
		// Each comma-separated destination path gets its own map, but all of them use the same
		// destination lookup key.
		for (String dstEntId : destEntityId.split(",")) {
			Map<String, DynamicEntity> destEntities = new HashMap<>();
			retrieveEntitiesByPath(entity, dstEntId, destLookupKey, destEntities);
			dstEntList.add(destEntities);
		}
		
		for (Map<String, DynamicEntity> destEntities : dstEntList) {
			for (String lookupKey : destEntities.keySet()) {
				// Destinations with no source under the same key are left untouched.
				if (sourceEntities.containsKey(lookupKey)) {
					Object destValue = sourceEntities.get(lookupKey).get(destValueFrom);
					// When the copied field is "id" and the source has none, a new UUID is stored
					// on both the source and the destination so they share it; the id value must
					// be a String or null for this cast.
					if (FIELD_ID_ID.equals(destValueFrom) && StringUtils.isEmpty((String) destValue)) {
						// Generate new UUID for id
						logger.info("Generate new UUID for: " + sourceLookupKey + " = " + lookupKey);
						destValue = UUIDGenerator.getUUID();
						sourceEntities.get(lookupKey).put(destValueFrom, destValue);
					}
					logger.debug("Set " + destValueTo + " value to: " + destValue);
					destEntities.get(lookupKey).put(destValueTo, destValue);
				}
			}
		}
		
		// Fix the CPO id of VPO item
		setupCpoIdOfVpoItem(entity);
		
		// Runs last, after the field copy and the cpoId links.
		BusinessUtil.setLotNo(entity.getEntityCollection("vpoItem"), 
				"itemId", 
				"lotNo");
	}

	/**
	 * Sets the cpoId of each VPO item to the source entity of the container that holds its CPO item.
	 * @param vpoEntity
	 * @throws DataException
	 */
	private void setupCpoIdOfVpoItem(DynamicEntity vpoEntity) throws DataException {
		Collection<DynamicEntity> vpoItemEntities = vpoEntity.getEntityCollection("vpoItem");
		// Returning here means dmContainer is never read when there are no VPO items.
		if (CollectionUtils.isEmpty(vpoItemEntities)) return;
		
		List<DynamicEntity> cpoEntityList = dmContainer.getSourceEntityList();
		for (DynamicEntity cpo : cpoEntityList) {
			for (DynamicEntity vpoItem : vpoItemEntities) {
				// A VPO item belongs to a CPO when the CPO's cpoItem list contains the item's
				// cpoItemId; if several CPOs match, the last one in the list is kept.
				if (BusinessUtil.getList(cpo, "cpoItem").contains(vpoItem.get("cpoItemId"))) {
					vpoItem.putValue("cpoId",cpo);
				}
			}
		}
	}

	/**
	 * Collects entities by path into the map, keyed by their lookup key values
	 * 
	 * @param entity
	 * @param fieldId
	 * @param lookupKey
	 * @param entityMap
	 */
	private void retrieveEntitiesByPath(DynamicEntity entity, String fieldId, String lookupKey, 
			Map<String, DynamicEntity> entityMap) {
		// Try to get by path
		if (fieldId.indexOf(PATH_SEPARATOR) > 0) {
			logger.debug("Try to get source by section path...");
			// For "a.b.c" the parent field is "a" and the sub-path is "b.c"; a path that starts
			// with a dot does not split and is read as a plain field id.
			String parentFieldId = fieldId.substring(0, fieldId.indexOf(PATH_SEPARATOR));
			String subPath = fieldId.substring(fieldId.indexOf(PATH_SEPARATOR) + 1);
			// A parent value that is neither an entity nor a collection, such as null, adds
			// nothing to the map.
			Object entObj = entity.get(parentFieldId);
			if (entObj instanceof DynamicEntity) {
				retrieveEntitiesByPath((DynamicEntity) entObj, subPath, lookupKey, entityMap);
			} else if (entObj instanceof Collection<?>){
				for (DynamicEntity subEnt : (Collection<DynamicEntity>) entObj) {
					retrieveEntitiesByPath(subEnt, subPath, lookupKey, entityMap);
				}
			}
		} else {
			Object entObj = entity.get(fieldId);
			// "$Root" selects the entity itself, whatever its field of that name holds.
			if (ROOT.equals(fieldId)) entObj = entity;
			if (entObj instanceof DynamicEntity) {
				StringBuffer entityKey = new StringBuffer();
				DynamicEntity currentEnt = (DynamicEntity) entObj;
				// Values join with no separator, so lookup key "code,version" with values "A1" and
				// "2" gives "A12".
				for (String key : lookupKey.split(",")) {
					entityKey.append(getFieldValue(key, currentEnt));
				}
				logger.debug("Get entity for: " + lookupKey + " = " + entityKey);
				try {
					logger.debug("entity:" + DynamicEntityModel.getEntityAsXml((DynamicEntity) entObj));
				} catch (DataException e) {
					logger.error("DataException: ","Exception In SetupFieldValueProcessor.java ",e);
				}
				// A single entity is stored even when its key is empty, unlike collection elements
				// below.
				entityMap.put(entityKey.toString(), currentEnt);
			} else if (entObj instanceof Collection<?>){
				for (DynamicEntity subEnt : (Collection<DynamicEntity>) entObj) {
					String entityKey = "";
					for (String key : lookupKey.split(",")) {
						entityKey += getFieldValue(key, subEnt);
					}
					// Collection elements whose lookup values are all empty are skipped with a
					// warning.
					if (StringUtils.isEmpty(entityKey)) {
						logger.warn("Mapping Error", "Cannot find the destination entity by: " + 
								lookupKey + " for entity: " + subEnt.getEntityName());
						continue;
					}
					logger.debug("Get entity for: " + lookupKey + " = " + entityKey);
					entityMap.put(entityKey, subEnt);
				}
			}
		} 
	}
	
	/**
	 * A path such as "a.b" reads field b of the entity in field a and gives null when a is
	 * missing, which the callers append as the text "null"; a plain field that is null gives "".
	 */
	private Object getFieldValue(String fieldId, DynamicEntity ent) {
		String fieldVal = "";
		int pathIdx = fieldId.indexOf(PATH_SEPARATOR);
		if (pathIdx > 0) {
			logger.debug("Get value from path: " + fieldId);
			DynamicEntity object = (DynamicEntity) ent.get(fieldId.substring(0, pathIdx));
			return object == null ? null : object.get(fieldId.substring(pathIdx + 1));
		} else {
			return ent.get(fieldId) == null ? "" : ent.get(fieldId);
		}
	}

	/**
	 * The user is ignored.
	 */
	@Override
	public void setUser(CntUser user) {
		// Empty
	}
	
	@Override
	public void setContainer(DataMappingContainer dmContainer) {
		this.dmContainer = dmContainer;
	}

	/**
	 * The source must be a String in properties format; each call adds to or overwrites keys
	 * already loaded, and read errors are logged rather than thrown.
	 */
	@Override
	public void setRuleContent(Object source) {
		String input = (String) source; 
		StringReader sr = null;
		try {
			sr = new StringReader(input);
			properties.load(sr);
		} catch (IOException e) {
			logger.error("Inheritance Config Error", "Config file is invalid.", e);
		} finally {
			sr.close();
		}
	}
}
