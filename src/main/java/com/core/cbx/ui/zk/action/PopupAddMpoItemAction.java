/*
 * Adds the items picked in a popup grid to an MPO, then fills in colour/size combinations and lot
 * numbers for the MPO's item lines. execute stops early, leaving the popup open, when nothing is
 * selected or the hierarchy uniqueness check fails. Otherwise it runs the inherited copy into the
 * popup's datasource entity. Next, addColorSizeForSelectedItem builds the colour-size rows and
 * BusinessUtil assigns lot numbers. Finally the parent form is refreshed and the popup is closed.
 * Any ActionException along the way becomes a UIException with code "000004".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class PopupAddMpoItemAction extends AbstractPopupDataInheritanceAction {

	
	private final static CNTLogger logger = LogFactory.getLogger(PopupAddMpoItemAction.class);
	/**
	 * 1. check if existing selected item. If not, shows hint message.
	 * 2. do inherence into destination entity: MPO.
	 */
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");

		//save ui binder firstly
		composer.getBinder().saveAll();

		DynamicEntity mpo = (DynamicEntity)composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
		//check selected record and other user defined stuff

		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;
		//hierarachy unique checking
		try
		{
			// A false result returns null before any data is copied, so the popup stays open for
			// the user to change the selection.
			if (!hierarchyUniqueCheck(actContext))
				return null;
		}
		catch (ActionException e1)
		{
			throw new UIException("000004",e1);
		}

		// Inheritance must come first, because the colour/size and lot-number steps work on the
		// "mpoItems" collection that it fills.
		try {
			//inherence business logic
			inheritanceToDestination(actContext, mpo);
			logger.debug("Perform data inheritance successfully..");

            //add color and size
            addColorSizeForSelectedItem(mpo);
            
            //set lotNo
            BusinessUtil.setLotNo(mpo.getEntityCollection("mpoItems"), "item", "lotNo");

		} catch (ActionException e) {
			throw new UIException("000004",e);
		}

		// The parent is cast to BaseFormComposer for refreshDDS. The "itemNo" list is refreshed
		// for "mpoItems" before rebinding, so the form shows the new lines. The popup closes only
		// after every step has succeeded.
		BaseFormComposer parentComposer = (BaseFormComposer)composer.getParentComposer();
		parentComposer.refreshDDS("itemNo", "mpoItems");
        parentComposer.dataBinding();
		popupWin.onClose();
		return null;
	}
    
    /**
     * For each MPO item that has no MpoItemCs rows yet but has at least one colour and one size,
     * builds the full colour × size grid. For example, 2 colours and 3 sizes give 6 MpoItemCs
     * entities. Items that already have any MpoItemCs rows are skipped, so a second run adds no
     * duplicates.
     */
    private void addColorSizeForSelectedItem(DynamicEntity mpo){
        Collection<DynamicEntity> mpoItems = BusinessUtil.getList(mpo, "mpoItems");
        for (DynamicEntity mpoItem : mpoItems) {
            Collection<DynamicEntity> mpoItemColorList = BusinessUtil.getList(mpoItem, "mpoItemColors");
            Collection<DynamicEntity> mpoItemSizeList = BusinessUtil.getList(mpoItem, "mpoItemSizes");
            Collection<DynamicEntity> mpoItemCsList = mpoItem.getEntityCollection("mpoItemCs");
            // A missing collection is replaced by an empty list so the size checks below work. The
            // list is only stored back on the item when combinations are actually added.
            if(mpoItemCsList == null)
                mpoItemCsList = new ArrayList<>();
            if(mpoItemCsList.size() == 0 && mpoItemColorList.size() != 0 && mpoItemSizeList.size() != 0){
                if(mpoItemCsList.size() == 0){
                    if(mpoItemColorList.size() > 0 && mpoItemSizeList.size() > 0){
                        for (DynamicEntity mpoItemColor : mpoItemColorList) {
                            for (DynamicEntity mpoItemSize : mpoItemSizeList) {
                                // Each combination takes the MPO's entity version and copies
                                // specId and specColorId from the colour and specSizeId from the
                                // size. It also keeps references to both source rows, and
                                // setNewEnity is called on it before it joins the list.
                                DynamicEntity mpoItemCs = new DynamicEntityImp("MpoItemCs", mpo.getEntityVersion());
                                mpoItemCs.put("specId", mpoItemColor.get("specId"));
                                mpoItemCs.put("specColorId", mpoItemColor.get("specColorId"));
                                mpoItemCs.put("specSizeId", mpoItemSize.get("specSizeId"));
                                mpoItemCs.put("mpoItemSizes", mpoItemSize);
                                mpoItemCs.put("mpoItemColors", mpoItemColor);
                                mpoItemCs.setNewEnity();
                                mpoItemCsList.add(mpoItemCs);
                            }
                        }
                        mpoItem.put("mpoItemCs", mpoItemCsList);
                    }
                }
                
            }
        }
        // The item collection is written back under "mpoItems" after the loop.
        mpo.put("mpoItems", mpoItems);
    }
	
	/**
	 * Inheritance id and grid ids used by the shared popup-inheritance behaviour for this popup.
	 */
	@Override
	String getInheritanceId() {
		return "mpoItemSelect";
	}

	@Override
	String getGridId() {
		return "popupItemViewGridGrid";
	}

	@Override
	protected String getViewGridId() {
		return "popupItemViewGrid";
	}
	
}
