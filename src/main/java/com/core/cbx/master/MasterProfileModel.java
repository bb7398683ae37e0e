package com.core.cbx.master;

import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Master records (vendors, customers, factories, forwarders...) have profiles: profileType 0 is
 * the system's own record, 1 the profile kept in a partner's domain, 2 an update made by the
 * partner. A master record is found by its code field: the entity name with a lower-case first
 * letter and "Code" (vendorCode).
 */
public class MasterProfileModel {

	/** The master categories: plural role names, e.g. "vendors,custs" for Vendor and Cust. */
	public static final String SETTING_EXTERNAL_CATEGORY = "system.external.category";

	private MasterProfileModel() {
	}

	/**
	 * Whether the document's entity has master profiles.
	 */
	public static boolean isMasterEntity(DynamicEntity doc) {
		EntityDefinition def = doc == null || doc.getEntityName() == null ? null
				: EntityDefModel.getLatestEntityDefinition(doc.getEntityName());
		return def != null && def.getFieldDefinition("profileType") != null;
	}

	/**
	 * Whether the document's entity is one of the system's master categories.
	 */
	public static boolean isSystemMasterEntity(DynamicEntity doc) {
		return isMasterEntity(doc) && getSystemMasterEntityNames().contains(doc.getEntityName());
	}

	public static List<String> getSystemMasterEntityNames() {
		List<String> names = new ArrayList<String>();
		for (String role : StringUtils.split(StringUtils.defaultString(SystemConfigManager.getInstance()
				.getConfigValue(SETTING_EXTERNAL_CATEGORY)), ',')) {
			names.add(StringUtils.substringBeforeLast(StringUtils.capitalize(role.trim()), "s"));
		}
		return names;
	}

	/**
	 * The field that holds the code of a master record, e.g. vendorCode.
	 */
	public static String getProfileCodeField(String entityName) {
		return Character.toLowerCase(entityName.charAt(0)) + entityName.substring(1) + "Code";
	}
}
