/*
 * Abstract base for batch actions started from a popup. It adds a source entity to the view id and
 * selection passed to BatchActionContext. It can also name the class that sits directly below it
 * in the hierarchy.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BatchActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class PopupBatchActionContext extends BatchActionContext {

	private DynamicEntity srcEntity;

	/**
	 * @param viewId
	 * @param selectedList
	 * @param srcEntity
	 */
	public PopupBatchActionContext(String viewId,
			List<DynamicEntity> selectedList, DynamicEntity srcEntity) {
		super(viewId, selectedList);
		this.srcEntity = srcEntity;
	}

	/**
	 * The source entity the action works on
	 * 
	 * @return
	 */

	public DynamicEntity getSrcEntity() {
		return srcEntity;
	}
	
	/**
	 * 
	 * 获取每一个popup batch action 的基类名
	 * 
	 * @return
	 */
	public String getBaseActionId(){
		// Walks up from the runtime class until the superclass is PopupBatchActionContext, then
		// returns the name one step below it; PopupConfirmToBuy yields "PopupConfirmToBuy", and so
		// does any subclass of it.
		String action1 = this.getClass().getSimpleName();
		
		String action2 = null;
		Class<?>  superClass = this.getClass().getSuperclass();
		if (superClass!=null){
			action2 = superClass.getSimpleName();
		}
		// Ends at PopupBatchActionContext, or when the chain runs out and action2 is set to null.
		while(StringUtils.isNotEmpty(action2) && !StringUtils.equals(action2, PopupBatchActionContext.class.getSimpleName())){  //until hit popup batch
			action1 =action2;
			superClass = superClass.getSuperclass();
			if (superClass!=null){
				action2 = superClass.getSimpleName();
			}else{
				action2 = null;
			}
		}
		
		return action1;
	}
}
