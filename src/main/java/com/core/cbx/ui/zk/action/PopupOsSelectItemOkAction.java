/*
 * Handles OK on the item-selection popup. It checks that rows are selected and that the hierarchy
 * uniqueness check passes, then inherits the chosen items into the popup composer's datasource,
 * builds colour-size rows, sets lotNo on osItem rows and refreshes the parent form. Failures from
 * the check or the inheritance are rethrown as UIException code 000004. Closing is left to the
 * closeWin hook, which is empty here.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class PopupOsSelectItemOkAction extends AbstractPopupDataInheritanceAction {

	private static final CNTLogger logger = LogFactory
			.getLogger(PopupOsSelectItemOkAction.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext
				.get("$composer");
		// Writes the bound control values into the datasource before it is read, so inheritance
		// sees the user's latest edits.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		// Check neu khong co ban ghi no select se bao loi va khong cho thuc
		// hien tiep
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		// check khong cho them chat lieu da ton tai
		try {
			// A false result ends the action with no inheritance and leaves the popup open.
			if (!this.hierarchyUniqueCheck(actContext))
				return null;
		} catch (ActionException e1) {
			throw new UIException("000004", e1);
		}

		/**
		 * BEGIN : inheritance data
		 */
		try {
			this.inheritanceToDestination(actContext, datasource);

			logger.debug("Perform data inheritance successfully..");

			// Runs after inheritance so that items added by it also get their colour-size rows.
			this.addColorSizeForSelectedItem(datasource);

			// update lotNo for osItem
			Collection osItemList = datasource.getEntityCollection("osItem");
			BusinessUtil.setLotNo(osItemList, "itemId", "lotNo");
			
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		// Databinding to update data for controls
		composer.getParentComposer().dataBinding();

		// close popup
		this.closeWin(popupWin);
		return null;
	}

	/**
	 * Last step of execute; it does nothing here, and PopupOsSelectItemCloseAction overrides it to
	 * close the window.
	 */
	protected void closeWin(PopupCustomWin popupWin) {
		
	}

	/**
	 * For each osItem that has colours and sizes but no osItemCs rows, builds the full cross
	 * product. For example, 2 colours and 3 sizes give 6 new OsItemCs entities. Each takes specId
	 * and specColorId from its colour and specSizeId from its size, links to both, and is flagged
	 * new.
	 */
	private void addColorSizeForSelectedItem(DynamicEntity os) {
		Collection<DynamicEntity> osItemList = BusinessUtil.getList(os,
				"osItem");
		for (DynamicEntity osItem : osItemList) {
			Collection<DynamicEntity> osItemColorList = BusinessUtil
					.getList(osItem, "osItemColor");
			Collection<DynamicEntity> osItemSizeList = BusinessUtil
					.getList(osItem, "osItemSize");
			Collection<DynamicEntity> osItemCsList = BusinessUtil.getList(
					osItem, "osItemCs");
			// A missing collection counts as empty, so the item still qualifies for generation.
			if (osItemCsList == null) {
				osItemCsList = new ArrayList<>();
			}
			if (osItemCsList.size() == 0 && osItemColorList.size() != 0
					&& osItemSizeList.size() != 0) {
				if (osItemCsList.size() == 0 && osItemColorList.size() > 0
						&& osItemSizeList.size() > 0) {
					for (DynamicEntity osItemColor : osItemColorList) {
						for (DynamicEntity osItemSize : osItemSizeList) {
							DynamicEntity osItemCs = new DynamicEntityImp(
									"OsItemCs",
									os.getEntityVersion());
							osItemCs.put("specId",
									osItemColor.get("specId"));
							osItemCs.put("specColorId",
									osItemColor.get("specColorId"));
							osItemCs.put("specSizeId",
									osItemSize.get("specSizeId"));
							osItemCs.put("osItemColorId", osItemColor);
							osItemCs.put("osItemSizeId", osItemSize);
							osItemCs.setNewEnity();
							osItemCsList.add(osItemCs);
						}
					}
					// Needed when the list was created locally above, so the generated rows are
					// attached to the item.
					osItem.put("osItemCs", osItemCsList);
				}
			}
		}
		os.put("osItem", osItemList);
	}

	@Override
	String getInheritanceId() {
		return "osSelectItem";
	}

	@Override
	String getGridId() {
		return "popupItemViewGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupItemViewGrid";
	}
	@Override
	protected String getMsgLabelId() {
		return "lbl.message.common.batch.noItemSelected";
	}
}
