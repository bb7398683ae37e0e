/*
 * Keeps an ordered list of inheritance tasks together with one result entity for the whole chain.
 * Tasks stay in the order they were added. Nothing here runs them or sets the result.
 */
package com.core.cbx.action.inheritance;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

public class InheritanceTaskChain {
	
	List<InheritanceTask> taskChain;
	
	private DynamicEntity resultEntity;


	public void addTaskToChain(InheritanceTask task){
		if(taskChain == null){
			taskChain = new ArrayList<InheritanceTask>();
		}
		taskChain.add(task);
	}


	/**
	 * Returns null before the first task is added, otherwise the live list in insertion order.
	 */
	public List<InheritanceTask> getTask(){
		return taskChain;
	}


	public DynamicEntity getResultEntity() {
		return resultEntity;
	}


	public void setResultEntity(DynamicEntity resultEntity) {
		this.resultEntity = resultEntity;
	}
	
}
