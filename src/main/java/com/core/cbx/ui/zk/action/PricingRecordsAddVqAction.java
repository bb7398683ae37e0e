/*
 * Opens a new-quotation popup for the item shown in the main panel. The item must have no unsaved
 * changes, because the quotation is built by an inheritance chain that starts from the item and,
 * when the item has a spec, adds the spec's values. The resulting quotation and the item are then
 * passed to ItemPopupVqWin.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.ItemPopupVqWin;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

public class PricingRecordsAddVqAction extends AbstractUIAction {
	public void process(Map<String, Object> actContext) throws ActionException {
		// moduleId is set before the prompt title is built from the context and before the popup
		// window receives it.
		actContext.put("moduleId", "vq");
		BaseFormComposer composerParent = (BaseFormComposer)(MainWin.getCurrent().getMainPanel().getAttribute("$c"));
		DynamicEntity itemDoc = (DynamicEntity) composerParent.getDatasource();
		// With unsaved changes, only a message is shown and no quotation is built.
		if (itemDoc.isModifiedEntity()) {
			String title = CbxUiUtils.getLabel(getPromptTitle(actContext));
			MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.please.save.document.first"), title);
			return;
		}
		DynamicEntity vqDoc = createQuotationByInheritance(itemDoc);		
		new ItemPopupVqWin(actContext, itemDoc, vqDoc);
	}
		
	private DynamicEntity createQuotationByInheritance(DynamicEntity srcEntity) throws ActionException {
		DataInheritance inheritanceCtx = new DataInheritance();		
		InheritanceTaskChain taskChain = new InheritanceTaskChain();
		// The first task inherits directly from the item entity; the spec task is appended after
		// it, so it runs second.
		InheritanceTask task = new InheritanceTask("pricingRecordsNewVq", srcEntity, null, true);		
		taskChain.addTaskToChain(task);
				
		DynamicEntity specEntity = (DynamicEntity) srcEntity.getEntity("specId");
		if (specEntity != null) {
			String specId = srcEntity.getEntity("specId").getId();		
			InheritanceTask taskForSpec = new InheritanceTask("specToQuotation", specId, "Spec", -1);
			taskChain.addTaskToChain(taskForSpec);
		}

		inheritanceCtx.addInheritanceTaskChain(taskChain);	
		ActionDispatcher.execute(inheritanceCtx);
		return taskChain.getResultEntity();
	}
}
