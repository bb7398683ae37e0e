package com.core.cbx.security.acl;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The access objects the rules name: records of AccessObject with an object type (form, view)
 * and an object id (the module of a form, the name of a view). An access object with the object
 * id "*" stands for every object of its type.
 */
public final class AclHelper {

	/** The object id of an access object that stands for every object of its type. */
	public static final String ANY = "*";

	private static final Map<String, List<String>> ACCESS_OBJECT_IDS = new ConcurrentHashMap<String, List<String>>();

	private AclHelper() {
	}

	/**
	 * The ids of the access objects that stand for the object.
	 */
	public static List<String> getAccessObjectIds(String objectType, String objectId) {
		String key = objectType + "|" + objectId;
		List<String> ids = ACCESS_OBJECT_IDS.get(key);
		if (ids == null) {
			ids = new ArrayList<String>();
			List<Object> objectIds = new ArrayList<Object>();
			objectIds.add(ANY);
			if (objectId != null) {
				objectIds.add(objectId);
			}
			for (DynamicEntity accessObject : UserUtil.find("AccessObject", Restriction.eq("objectType", objectType),
					Restriction.in("objectId", objectIds.toArray()))) {
				ids.add(accessObject.getId());
			}
			ids = Collections.unmodifiableList(ids);
			ACCESS_OBJECT_IDS.put(key, ids);
		}
		return ids;
	}

	/**
	 * Forgets what was read of the access objects, after one of them changed.
	 */
	public static void clearCachedDefaultAccessObjRules(String accessObjectId, String domainId) throws DataException {
		ACCESS_OBJECT_IDS.clear();
	}

	/**
	 * The records of the entity whose field holds one of the values.
	 */
	public static List<DynamicEntity> findRecords(String entityName, String fieldId, Collection<String> values) {
		if (values.isEmpty()) {
			return new ArrayList<DynamicEntity>();
		}
		return UserUtil.find(entityName, Restriction.in(fieldId, values.toArray()));
	}
}
