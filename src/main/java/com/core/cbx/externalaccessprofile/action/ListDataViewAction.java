/*
 * Adds a SQL fragment to the query parameters of the external access profile list view.
 * setParameter reads a comma-separated list of roles from system config. getMasterTableListFromDB
 * turns the roles into entity names and looks up their master tables.
 * constructTableForExternalProfileView joins one SELECT per table with UNION and stores the result
 * under masterTable. If the config value is empty, nothing is added and the map is left as it was.
 */
package com.core.cbx.externalaccessprofile.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ListDataViewAction extends
		com.core.cbx.action.ListDataViewAction {

	private static final String SYSTEM_DOMAIN_ATTRIBUTE_KEY = "system.external.category";
	
	private static final String MASTER_ENTITY_NAMES = "masterEntityNames";
	private static final String MASTER_TABLE = "masterTable";

	@Override
	protected void setParameter(final Map<String, Object> parameterMap) throws ActionException{
		String masterRoles = SystemConfigManager.getInstance().getConfigValue(SYSTEM_DOMAIN_ATTRIBUTE_KEY);
		if(StringUtils.isEmpty(masterRoles)) {
			return;
		}
		String [] masterRolesContainer = StringUtils.split(masterRoles, ',');
		List<DynamicEntity> resultTableList = getMasterTableListFromDB(masterRolesContainer);
		parameterMap.putAll(constructTableForExternalProfileView(resultTableList));
	}

	/**
	 * Get the table list for table join.
	 * 
	 * @return the table list.
	 */
	private List<DynamicEntity> getMasterTableListFromDB(
			String[] masterRolesContainer) throws ActionException {
		List<DynamicEntity> resultTableList = null;

		Set<String> entities = new HashSet<String>();
		for (String masterRole : masterRolesContainer) {
			// Each role is capitalised and cut before its last "s", so "vendors" becomes "Vendor".
			// A role with no "s" is kept whole, and the set drops duplicate names.
			String role = StringUtils.substringBeforeLast(StringUtils.capitalize(masterRole), "s");
			entities.add(role);
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put(MASTER_ENTITY_NAMES, entities);

		try {
			resultTableList = DynamicEntityModel.findByQuery("listTableOfMasterEntity", params);
		} catch (DataException e) {
			// Any data failure is rethrown as an ActionException with code 010022, and the cause
			// is kept.
			throw new ActionException("010022",
					"Failed to get entity.", e);
		}
		return resultTableList;
	}

	/**
	 * Construct the table list to the SQL statement for DB.
	 * 
	 * @param resultTableList
	 *            the table list.
	 * @return the sql statement which construct the table name with the
	 *         entityName.
	 */
	private Map<String, String> constructTableForExternalProfileView(
			List<DynamicEntity> resultTableList) {
		Map<String, String> result = new HashMap<String, String>();
		// When no tables are found, the returned map is empty, so masterTable is never set and the
		// caller's map gains nothing.
		if(CollectionUtils.isEmpty(resultTableList)){
			return result;
		}
		StringBuilder constructTable = new StringBuilder();
		String base1 = "SELECT ";
		String base2 = " AS ENTITY_NAME,ID AS ID,ENTITY_VERSION AS ENTITY_VERSION,";
		String base3 = " AS MODULE_ID,DOMAIN_ID AS DOMAIN_ID,UPDATED_ON AS UPDATED_ON FROM ";
		// Every SELECT ends with " UNION ". After the loop, the last six characters "UNION " are
		// deleted, so the final SELECT ends with a single space and no dangling UNION. The text
		// #{domainId} is copied into the SQL literally.
		String base4 = " WHERE PROFILE_TYPE = 1 AND IS_LATEST = 1 AND DOMAIN_ID = #{domainId} UNION ";
		for (DynamicEntity table : resultTableList) {
			// Each row gives masterName and module, which are written as quoted literals into the
			// ENTITY_NAME and MODULE_ID columns. It also gives entityTable, which is appended
			// unquoted as the table to select from.
			String entityName = (String) table.get("masterName");
			String module = (String) table.get("module");
			String masterTable = (String) table.get("entityTable");
			constructTable.append(base1).append("'" + entityName + "'").append(base2).append("'" + module + "'")
			.append(base3).append(masterTable).append(base4);
		}
		// Remove the tail part of join table statement.
		constructTable.delete(constructTable.length() - 6,
				constructTable.length());
		logger.debug("The construct result SQL for query id 'listExternalprofiles' is:"
				+ constructTable.toString());
		result.put(MASTER_TABLE, constructTable.toString());
		return result;
	}


}
