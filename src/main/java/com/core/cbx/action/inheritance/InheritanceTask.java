/*
 * Carries the inputs and output of one inheritance run, keyed by an inheritance action id. Sources
 * can be given as loaded entities or as ids with a shared entity name and version. The destination
 * can likewise be an entity, with a flag saying whether it may be modified, or an id, name and
 * version. Each constructor fills only one of these shapes, and setters fill the rest. The result
 * entity is only set and read through its accessors.
 */
package com.core.cbx.action.inheritance;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

public class InheritanceTask {
		
		private String inheritanceActionId;
		
		/**
		 * Stays null until addSrcEntity receives a non-null entity or setSrcEntityList is called,
		 * so callers must check for null rather than empty.
		 */
		private List<DynamicEntity> srcEntityList;
	
		/**
		 * Stays null until an id is added or the list is set, and unlike the entity list it
		 * accepts null ids.
		 */
		private List<String> srcEntityIds;

		private String srcEntityName;
		
		/**
		 * Defaults to 0 when a constructor other than the id-based one is used, as does
		 * destEntityVersion.
		 */
		private int srcEntityVersion;
		
		private DynamicEntity destinationEntity;
		
		/**
		 * False unless the four-argument constructor or the setter sets it.
		 */
		private boolean modifyDestination;
		
		private String destEntityId;
		
		private String destEntityName;
		
		private int destEntityVersion;
		
		private DynamicEntity resultEntity;

		public DynamicEntity getResultEntity() {
			return resultEntity;
		}


		public void setResultEntity(DynamicEntity resultEntity) {
			this.resultEntity = resultEntity;
		}


		/**
		 * Passing a null srcEntity leaves srcEntityList null, because addSrcEntity ignores null.
		 */
		public InheritanceTask(String inheritanceActionId, DynamicEntity srcEntity, DynamicEntity destinationEntity, boolean modifyDestination){
			this.inheritanceActionId = inheritanceActionId;
			addSrcEntity(srcEntity);
			this.destinationEntity = destinationEntity;
			this.modifyDestination = modifyDestination;
		}
		
		public InheritanceTask(String inheritanceActionId, DynamicEntity srcEntity){
			this.inheritanceActionId = inheritanceActionId;
			addSrcEntity(srcEntity);
		}
		
		/**
		 * Sets a single id. More ids can follow through addSrcEntityId, and all of them share this
		 * one name and version.
		 */
		public InheritanceTask(String inheritanceActionId, String srcEntityId, String srcEntityName, int srcEntityVersion){
			this.inheritanceActionId = inheritanceActionId;
			
			this.addSrcEntityId(srcEntityId);
			this.srcEntityName = srcEntityName;
			this.srcEntityVersion = srcEntityVersion;		
			
		}
		
		public String getInheritanceActionId() {
			return inheritanceActionId;
		}

		public void setInheritanceActionId(String inheritanceActionId) {
			this.inheritanceActionId = inheritanceActionId;
		}

		/**
		 * Returns the live list rather than a copy, so changes made by callers alter this task.
		 */
		public List<DynamicEntity> getSrcEntityList() {
			return srcEntityList;
		}

		public void setSrcEntityList(List<DynamicEntity> srcEntityList) {
			this.srcEntityList = srcEntityList;
		}

		/**
		 * Creates the list lazily on first use. Duplicates are kept, so adding the same entity
		 * twice lists it twice.
		 */
		public void addSrcEntity(DynamicEntity srcEntity) {
			if(srcEntity == null){
				return;
			}
			if(srcEntityList == null){
				srcEntityList = new ArrayList<DynamicEntity>();
			}
			srcEntityList.add(srcEntity);
		}

		public List<String> getSrcEntityIds() {
			return srcEntityIds;
		}

		public void setSrcEntityIds(List<String> srcEntityIds) {
			this.srcEntityIds = srcEntityIds;
		}
		
		public void addSrcEntityId(String srcEntityId) {
			if(srcEntityIds == null){
				srcEntityIds = new ArrayList<String>();
			}
			srcEntityIds.add(srcEntityId);
		}
		public String getSrcEntityName() {
			return srcEntityName;
		}

		public void setSrcEntityName(String srcEntityName) {
			this.srcEntityName = srcEntityName;
		}

		public int getSrcEntityVersion() {
			return srcEntityVersion;
		}

		public void setSrcEntityVersion(int srcEntityVersion) {
			this.srcEntityVersion = srcEntityVersion;
		}

		public DynamicEntity getDestinationEntity() {
			return destinationEntity;
		}

		public void setDestinationEntity(DynamicEntity destinationEntity) {
			this.destinationEntity = destinationEntity;
		}

		public boolean isModifyDestination() {
			return modifyDestination;
		}

		public void setModifyDestination(boolean modifyDestination) {
			this.modifyDestination = modifyDestination;
		}

		public String getDestEntityId() {
			return destEntityId;
		}

		public void setDestEntityId(String destEntityId) {
			this.destEntityId = destEntityId;
		}

		public String getDestEntityName() {
			return destEntityName;
		}

		public void setDestEntityName(String destEntityName) {
			this.destEntityName = destEntityName;
		}

		public int getDestEntityVersion() {
			return destEntityVersion;
		}

		public void setDestEntityVersion(int destEntityVersion) {
			this.destEntityVersion = destEntityVersion;
		}

		/**
		 * Leaves out the source lists, the destination entity and the result, so logging a task
		 * does not print entity contents.
		 */
		@Override
		public String toString() {
			return "InheritanceTask [inheritanceActionId=" + inheritanceActionId + ", srcEntityName=" + srcEntityName
					+ ", srcEntityVersion=" + srcEntityVersion + ", modifyDestination=" + modifyDestination + ", destEntityId=" + destEntityId + ", destEntityName=" + destEntityName + ", destEntityVersion=" + destEntityVersion + "]";
		}

}
