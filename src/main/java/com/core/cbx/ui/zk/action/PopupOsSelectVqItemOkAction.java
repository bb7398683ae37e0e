/*
 * Handles OK on the VQ lookup popup. It saves the bound values, requires a selection and a passing
 * hierarchy uniqueness check, and inherits the chosen VQ rows into the popup composer's
 * datasource. It then fills missing colour-size rows, sets lotNo on osItem rows, refreshes the
 * parent form and closes the popup itself.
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

public class PopupOsSelectVqItemOkAction extends
		AbstractPopupDataInheritanceAction {

	private static final CNTLogger logger = LogFactory
			.getLogger(PopupOsSelectVqItemOkAction.class);

	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext
				.get("$composer");
		// Pushes control values into the datasource first, so the inheritance below works on
		// current edits.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		// Check neu khong co ban ghi no select se bao loi va khong cho thuc
		// hien tiep
		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;

		// check khong cho them chat lieu da ton tai
		try {
			// Stops here with the popup still open when the uniqueness check rejects the
			// selection.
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

			// Must follow inheritance so that the newly inherited items are included.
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
		popupWin.onClose();

		return null;
	}

	/**
	 * Crosses every colour with every size of an osItem that has both but no osItemCs rows yet.
	 * For example, 3 colours and 2 sizes yield 6 OsItemCs entities, each linked to its colour and
	 * size entities and marked new. Items that already have osItemCs rows are skipped.
	 */
	private void addColorSizeForSelectedItem(DynamicEntity os) {
		Collection<DynamicEntity> osItemList = BusinessUtil.getList(os,
				"osItem");
		for (DynamicEntity osItem : osItemList) {
			Collection<DynamicEntity> osItemColorList = BusinessUtil.getList(
					osItem, "osItemColor");
			Collection<DynamicEntity> osItemSizeList = BusinessUtil.getList(
					osItem, "osItemSize");
			Collection<DynamicEntity> osItemCsList = BusinessUtil.getList(
					osItem, "osItemCs");
			// Treating a null list as empty lets an item with no osItemCs collection still get
			// generated rows.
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
							osItemCs.put("specId", osItemColor.get("specId"));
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
					// Stores the list back on the item, which matters when it was newly created
					// above.
					osItem.put("osItemCs", osItemCsList);
				}
			}
		}
		os.put("osItem", osItemList);
	}

	@Override
	String getInheritanceId() {
		return "osSelectVqItem";
	}

	@Override
	String getGridId() {
		return "lookupVqsGrid";
	}

	@Override
	protected String getViewGridId() {
		return "lookupVqs";
	}
}
