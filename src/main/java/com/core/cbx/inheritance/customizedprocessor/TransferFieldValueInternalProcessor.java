/*
 * Copies a value from one field to another within the same entity, following numbered groups of
 * settings. setRuleContent loads the settings text into properties and turns each group into a
 * ConfigInfo, appending it to a list. processUpdate applies each complete group either to the
 * updated entity itself or to every entity in a collection reached by the group's path. A group's
 * value is written only when its source field yields a non-null value.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class TransferFieldValueInternalProcessor extends AbstractDMRProcessor {
	
	/**
	 * Keys are built as "group" + number + suffix, for example "group1.valueFrom"; numbers start
	 * at 1 and must be consecutive.
	 */
	private static final String GROUP = "group";
	private static final String UPDATEENTITYPATH = ".updateEntityPath";
	private static final String VALUEFROM = ".valueFrom";
	private static final String VALUETO = ".valueTo";
	private static final String UPDATE_ENTITY_POSITION = ".updateEntityPosition";
	
	private final Properties properties = new Properties();
	/**
	 * Appended on each setRuleContent call, so loading twice leaves the earlier groups in place as
	 * well.
	 */
	private final List<ConfigInfo> configInfoList = new ArrayList<>();
	private final CNTLogger logger = LogFactory.getLogger(TransferFieldValueInternalProcessor.class);
	
	/**
	 * Always returns null.
	 */
	@Override
	public DynamicEntity processTransform(DynamicEntity source, DynamicEntity target) throws Exception {
		return null;
	}

	@Override
	public void processUpdate(DynamicEntity entity) throws Exception {
		for(ConfigInfo configInfo : configInfoList){
			String valueTo = configInfo.getValueTo();
			String valueFrom = configInfo.getValueFrom();
			String entityPosition = configInfo.getUpdateEntityPosition();
			// Groups with a blank target, source or position are skipped; the update path is not
			// checked here.
			if (!StringUtils.isEmpty(valueTo) 
					&& !StringUtils.isEmpty(valueFrom)
					&& !StringUtils.isEmpty(entityPosition)){
				logger.debug("Transfer information :" + configInfo.toString());
				// "collection" matches in any case; any other non-blank position updates the
				// top-level entity.
				if(entityPosition.equalsIgnoreCase("collection")) {
					Collection<DynamicEntity> updateEntityList =  BusinessUtil.getList(entity, configInfo.getUpdateEntityPath());
					for(DynamicEntity updateEntity : updateEntityList){
						setUpValue(updateEntity, valueTo, valueFrom);
					}
				}
				else{
					setUpValue(entity, valueTo, valueFrom);
				}			
			}else{
				logger.debug("Please check the *config.txt, valueTo or valueFrom or position is blank.");
			}
		}		
	}

	/**
	 * Reads from and writes to the same entity; a null value leaves the target field as it was.
	 */
	private void setUpValue(DynamicEntity entity, String valueTo, String valueFrom){
		Object object = 
				FieldValueGetter.getEntityFieldValue(entity, valueFrom);
		if(object != null)
			entity.putValue(valueTo, object);
		else
			logger.debug("Nothing return from the entity: " + entity.toString());
	}
	
	@Override
	public void setUser(CntUser user) {
	}

	@Override
	public void setRuleContent(Object source) {
		String input = (String) source; 
		StringReader sr = null;
		try {
			sr = new StringReader(input);
			properties.load(sr);
			initialConfigInfoList();
		} catch (IOException e) {
			logger.error("Inheritance Config Error", "Config file is invalid.", e);
		} finally {
			if(sr != null)
				sr.close();
		}
		
	}
	
	private void initialConfigInfoList(){
		// Divides by three although a full group has four keys: three full groups give 12 / 3 = 4,
		// so a group4 with null settings is also built and later skipped.
		int groupQuantity = properties.size()/3;
		logger.debug("Group count : " + groupQuantity);
		for(int i = 1; i <= groupQuantity; i ++){
			ConfigInfo configInfo = new ConfigInfo();			
			configInfo.setUpdateEntityPath(properties.getProperty(GROUP + i + UPDATEENTITYPATH));
			configInfo.setValueFrom(properties.getProperty(GROUP + i + VALUEFROM));
			configInfo.setValueTo(properties.getProperty(GROUP + i + VALUETO));
			configInfo.setUpdateEntityPosition(properties.getProperty(GROUP + i + UPDATE_ENTITY_POSITION));
			configInfoList.add(configInfo);
		}
	}
	
	/**
	 * One group's four settings; any of them may be null when its key is missing.
	 */
	static class ConfigInfo {
		private String updateEntityPath;
		private String valueFrom;
		private String valueTo;
		private String updateEntityPosition;

		public String getUpdateEntityPath() {
			return updateEntityPath;
		}
		
		public void setUpdateEntityPath(String updateEntityPath) {
			this.updateEntityPath = updateEntityPath;
		}

		public String getValueFrom() {
			return valueFrom;
		}

		public void setValueFrom(String valueFrom) {
			this.valueFrom = valueFrom;
		}

		public String getValueTo() {
			return valueTo;
		}

		public void setValueTo(String valueTo) {
			this.valueTo = valueTo;
		}
		
		public String getUpdateEntityPosition() {
			return updateEntityPosition;
		}

		public void setUpdateEntityPosition(String updateEntityPosition) {
			this.updateEntityPosition = updateEntityPosition;
		}

		@Override
		public String toString() {
			// Used in the debug log of each applied group.
			return "ConfigInfo [updateEntityPath=" + updateEntityPath + ", valueFrom=" + valueFrom + ", valueTo=" + valueTo + ",updateEntityPosition=" + updateEntityPosition + "]";
		}
		
	}

}
