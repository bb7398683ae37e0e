/*
 * Carries a VQ entity and an item entity to the action run when the popup closes. It also carries
 * either a document-lock flag or the parent form composer, depending on the constructor used. The
 * value the chosen constructor leaves out keeps its default.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class ItemPopupVqClose extends BaseActionContext {

	private final DynamicEntity vqEntity;
	private final DynamicEntity itemEntity;
	/**
	 * Null after the lock-flag constructor unless setComposerParent supplies it later.
	 */
	private BaseFormComposer composerParent;
	
	/**
	 * Stays false when the composer constructor is used, so getItemDocLock then reports false.
	 */
	private boolean docLock;

	/**
	 * Constructor
	 * 
	 * @param vqEntity 
	 */
	public ItemPopupVqClose(DynamicEntity vqEntity, DynamicEntity itemEntity,boolean docLock) {
		this.vqEntity = vqEntity;
		this.itemEntity = itemEntity;
		this.docLock = docLock;
	}

	/**
	 * Constructor
	 * 
	 * @param vqEntity 
	 */
	public ItemPopupVqClose(DynamicEntity vqEntity, DynamicEntity itemEntity,BaseFormComposer composerParent) {
		this.vqEntity = vqEntity;
		this.itemEntity = itemEntity;
		this.composerParent = composerParent;
	}

	public DynamicEntity getVqEntity() {
		return vqEntity;
	}

	public DynamicEntity getItemEntity() {
		return itemEntity;
	}
	
	public boolean getItemDocLock(){
		return docLock;
	}

	public BaseFormComposer getComposerParent() {
		return composerParent;
	}

	public void setComposerParent(BaseFormComposer composerParent) {
		this.composerParent = composerParent;
	}
}
