/*
 * Copies one vendor quote picked in a popup search grid into a new VQ document, then opens that
 * document in the main window. process reads the popup composer and grid from the action context.
 * validateForCopy accepts only a single selected record with a non-empty id. A vqCopyDoc
 * data-inheritance task then builds the new entity from the source VQ id, and its vq form is
 * rendered. When validation fails, reloadSearchResult re-queries the popup's VQ list from brief
 * ids and rebinds the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Executions;

public class CopyVqForRfqAction extends PopupUIAction {

	protected ZKFormEngine formEngine = new ZKFormEngine();

	/**
	 * main method to copy VQ.
	 * 
	 * @param actContext
	 */
	@SuppressWarnings("unchecked")
	protected void process(Map<String, Object> actContext) {
		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) popupComposer.getView();

		MainWin win = MainWin.getCurrent();
		Map<String, Object> arg = new HashMap<String, Object>();

		BaseGrid searchGrid = (BaseGrid) actContext.get("$target");
		Set<DynamicEntity> records = searchGrid.getSelectedRecords();
		if (this.validateForCopy(records, actContext)) {
			if ((records != null) && records.iterator().hasNext()) {
				// Validation has already limited the set to one record, so the first record is the
				// one to copy.
				DynamicEntity oldEntity = records.iterator().next();
				try {
					/*-------- Data inheritance processing --------*/
					DataInheritance inheritanceCtx = new DataInheritance();
					InheritanceTask task = new InheritanceTask("vqCopyDoc", null);
					task.setSrcEntityName("Vq");
					task.addSrcEntityId(oldEntity.getId());
					inheritanceCtx.addInheritanceTask(task);
					// The dispatch fills in the task's result, so getResultEntity is read only
					// after it.
					ActionDispatcher.execute(inheritanceCtx);
					DynamicEntity newVqEntity = task.getResultEntity();

					// When inheritance yields no entity, no form is rendered, yet the west panel
					// still collapses and the popup still closes.
					if (newVqEntity != null) {
						Integer entityVersion = newVqEntity.getEntityVersion();
						// The form version follows the entity version and falls back to "1" when
						// it is null; for example, version 3 gives "3".
						String formVersion = (entityVersion == null) ? "1" : String.valueOf(entityVersion);
						arg.put("doc", newVqEntity);
						arg.put("module", "vq");
						FormDef formDef = this.formEngine.loadFormConf("vq", formVersion, newVqEntity);
						arg.put("formConf", formDef);
						win.renderForm(Executions.createComponentsDirectly(
								this.formEngine.transform("vq", formVersion, formDef), "zul", null, arg));
					}

					win.toggleWestCollapse(true);

					popupWin.onClose();
				} catch (ActionException e) {
					// Any ActionException becomes UIException 000003, and the popup stays open
					// because onClose comes after the failing step in the try block.
					throw new UIException("000003", e);
				}
			}
		} else {
			this.reloadSearchResult(actContext);
		}
	}

	/**
	 * Check select record exists under 'Search Vendor Quotes' popup when
	 * ok/apply-to-many.
	 * 
	 * @param records
	 * @param actContext
	 * @return
	 */
	@SuppressWarnings({ "unchecked" })
	private boolean validateForCopy(Set<?> records, Map<String, Object> actContext) {
		// All three failure cases use the same label key, so the user sees one message for no
		// record, several records or a record without an id.
		if (CollectionUtils.isEmpty(records)) {
			// Please select one record to copy
			this.popupMsg("lbl.msg.warning.popupVendorQuotes.copyQuote", actContext);
			return false;
		}

		if (records.size() > 1) {
			// Only one record can be selected to do copy
			this.popupMsg("lbl.msg.warning.popupVendorQuotes.copyQuote", actContext);
			return false;
		}

		if (records.size() == 1) {
			List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();
			// toArray into a DynamicEntity array requires every element to be a DynamicEntity, or
			// an ArrayStoreException is thrown.
			CollectionUtils.addAll(selectedList, records.toArray(new DynamicEntity[records.size()]));
			for (DynamicEntity entity : selectedList) {
				if (StringUtils.isEmpty(entity.getId())) {
					// the selected record has no id
					this.popupMsg("lbl.msg.warning.popupVendorQuotes.copyQuote", actContext);
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Popup message when invalid record selected.
	 * 
	 * @param msg
	 * @param actContext
	 */
	@Override
	protected void popupMsg(String msg, Map<String, Object> actContext) {
		// The title and the message are both label keys, resolved through CbxUiUtils.getLabel
		// before the warning box opens.
		String title = CbxUiUtils.getLabel(this.getPromptTitle(actContext));
		MessageUtil.warning(CbxUiUtils.getLabel(msg), title);
	}

	/**
	 * get the message box title
	 */
	@Override
	protected String getPromptTitle(Map<String, Object> actionContext) {
		return "lbl.popup.title.warning";
	}

	/**
	 * Reload Search result if no one or more record selected when clicking ok
	 * button.
	 * 
	 * @param actContext
	 */
	@SuppressWarnings("unchecked")
	protected void reloadSearchResult(Map<String, Object> actContext) {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
		DynamicEntity entity = (DynamicEntity) popupComposer.getDatasource();
		String moduleName = (String) entity.get("module");

		List<String> ids = new ArrayList<String>();
		Map<String, Object> map = new HashMap<String, Object>();
		// Only the rfq and brief modules add ids; for any other module, briefIds stays an empty
		// list.
		if (moduleName.equals("rfq")) {
			map.put("rfqId", entity.getId());
			Collection<DynamicEntity> rfqItemList = (Collection<DynamicEntity>) popupComposer.getDatasource()
					.get("rfqItem");
			// Brief ids are collected per RFQ item, and items with no briefId are skipped; a brief
			// shared by several items adds its id more than once.
			for (DynamicEntity rfqItem : rfqItemList) {
				DynamicEntity briefEntity = (DynamicEntity) rfqItem.get("briefId");
				if (briefEntity != null) {
					ids.add(briefEntity.getId());
				}
			}
		} else if (moduleName.equals("brief")) {
			ids.add(((DynamicEntity) popupComposer.getDatasource()).getId());
		}
		map.put("briefIds", ids);

		// listPopupVq runs with briefIds, plus rfqId for the rfq module only, as its parameters.
		ListEntities listEntities = new ListEntities("listPopupVq", map);
		try {
			ActionDispatcher.execute(listEntities);
			List<DynamicEntity> result = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
			popupComposer.getDatasource().put("popupVqGrid", result);
		} catch (ActionException e) {
			throw new UIException("000003", e);
		}
		// Rebinding after the put makes the popup show the reloaded popupVqGrid list.
		popupComposer.dataBinding();
	}
}
