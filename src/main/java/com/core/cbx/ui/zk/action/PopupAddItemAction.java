/*
 * Handles OK on an item pick list without the shared base class and without a selected-row check.
 * The record under "selectedData" is copied into the popup's datasource by a "briefSelectItem"
 * inheritance, after the responsible-party fields are cleared. The parent form's "spec" dropdown
 * store is then rebuilt according to whether the picked item has a default spec. Finally the
 * parent rebinds, BriefComposer sets component visibility from the datasource, and the popup
 * closes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.brief.form.BriefComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopupAddItemAction implements UIAction
{
	@Override
	public Object execute(Map<String, Object> actContext)
	{
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// May be null when no record is selected; it is then treated as having no default spec.
		DynamicEntityImp popupItem = (DynamicEntityImp) actContext.get("selectedData");

		try
		{
			// Inheritance runs before the spec handling below, so the specId read there is the
			// value after inheritance.
			inheritanceToDestination(actContext, datasource);
		}
		catch (ActionException e)
		{
			throw new UIException("000004", e);
		}

		// Handle brief switch
		BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
		CbxCombobox combobox = (CbxCombobox) composerParent.getView().getFellowIfAny("appliedSpecification");
		if (combobox != null)
		{
			Map<String, List<Object>> ds = composerParent.getDropdownStores();
			List<Object> specList = new ArrayList();
			// With a default spec, the dropdown gets exactly the datasource's specId and
			// "needSaveSpecToItem" is cleared. Otherwise specId is cleared and the dropdown list
			// stays empty.
			if (popupItem != null && popupItem.get("defaultSpec") != null)
			{
				specList.add(datasource.get("specId"));
				datasource.putValue("needSaveSpecToItem", null);
			}
			else
			{
				datasource.putValue("specId", null);
			}
			// Replaces the "spec" store with a list holding zero or one entry.
			ds.put("spec", specList);
		}

		composer.getParentComposer().dataBinding();
		BriefComposer.setCompVisible(MainWin.getCurrent(), datasource);
		popupWin.onClose();

		return null;
	}

	/**
	 * Builds a single task with a null source id and destEnt as the target, then attaches the
	 * selected record's entity name, version and id when one exists. Clearing comes first so
	 * inheritance can refill the party fields. The task's result entity is returned, though
	 * execute ignores it. ActionException propagates to the caller.
	 */
	public DynamicEntity inheritanceToDestination(Map<String, Object> actContext, DynamicEntity destEnt) throws ActionException
	{
		DataInheritance inheritanceCtx = new DataInheritance();

		// Clear item responsible parties before adding pickup items
		cleanResponsibleParties(destEnt);

		InheritanceTask task = new InheritanceTask(getInheritanceId(), null, destEnt, true);
		DynamicEntityImp popupItem = (DynamicEntityImp) actContext.get("selectedData");
		if (popupItem != null)
		{
			task.setSrcEntityName(popupItem.getEntityName());
			task.setSrcEntityVersion(popupItem.getEntityVersion());
			task.addSrcEntityId(popupItem.getId());
		}
		inheritanceCtx.addInheritanceTask(task);
		ActionDispatcher.execute(inheritanceCtx);
		return task.getResultEntity();
	}

	String getInheritanceId()
	{
		return "briefSelectItem";
	}

	String getGridId()
	{
		return "popupItemViewGridGrid";
	}

	/**
	 * Sets ten responsible-party fields on destEnt to null and always returns null.
	 */
	private DynamicEntity cleanResponsibleParties(DynamicEntity destEnt)
	{
		destEnt.putValue("buyer", null);
		destEnt.putValue("planner", null);
		destEnt.putValue("productDeveloper", null);
		destEnt.putValue("designStylist", null);
		destEnt.putValue("technicalDesigner", null);
		destEnt.putValue("artworkDesigner", null);
		destEnt.putValue("seniorMerchandiser", null);
		destEnt.putValue("merchandiser", null);
		destEnt.putValue("qaOfficer", null);
		destEnt.putValue("inspector", null);
		return null;
	}

}
