/*
 * Adds the items picked in a popup grid to a VPO, then builds colour/size rows and lot numbers for
 * its "vpoItem" lines. execute returns early, leaving the popup open, when nothing is selected or
 * the hierarchy uniqueness check fails. Otherwise it runs inheritance into the popup datasource,
 * fills the colour-size grid, sets lot numbers keyed on "itemId", refreshes the parent's "itemNo"
 * list and closes. ActionException is wrapped as UIException "000004".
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

public class PopupAddVpoItemAction extends AbstractPopupDataInheritanceAction {

	
	private final static CNTLogger logger = LogFactory.getLogger(PopupAddVpoItemAction.class);
	/**
	 * 1. check if existing selected item. If not, shows hint message.
	 * 2. do inherence into destination entity: VPO.
	 */
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer)actContext.get("$composer");

		//save ui binder firstly
		composer.getBinder().saveAll();

		// Although the local is named mpo, it holds the VPO datasource that the inheritance and
		// later steps write into.
		DynamicEntity mpo = (DynamicEntity)composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin)composer.getView();
		//check selected record and other user defined stuff

		if (!super.checkRecordSelectedWhenClickOK(popupWin))
			return null;
		//hierarachy unique checking
		try
		{
			// A false check ends the action with no data copied and the popup left open.
			if (!hierarchyUniqueCheck(actContext))
				return null;
		}
		catch (ActionException e1)
		{
			throw new UIException("000004",e1);
		}

		// The order matters. Inheritance adds the "vpoItem" lines first, and only then can
		// colour/size rows and lot numbers be produced for them.
		try {
			//inherence business logic
			inheritanceToDestination(actContext, mpo);
			logger.debug("Perform data inheritance successfully..");

            //add color and size
            addColorSizeForSelectedItem(mpo);
            
            //set lotNo
            BusinessUtil.setLotNo(mpo.getEntityCollection("vpoItem"), "itemId", "lotNo");

		} catch (ActionException e) {
			throw new UIException("000004",e);
		}

		// The "itemNo" list for "vpoItem" is refreshed before dataBinding so the parent grid shows
		// the new lines. Closing happens only after success.
		BaseFormComposer parentComposer = (BaseFormComposer)composer.getParentComposer();
		parentComposer.refreshDDS("itemNo", "vpoItem");
        parentComposer.dataBinding();
		popupWin.onClose();
		return null;
	}
    
    /**
     * Same scheme as the MPO version, under VPO keys. Each VPO item with no "vpoItemCs" entries,
     * at least one "vpoItemColor" and at least one "vpoItemSize" gets one VpoItemCs per
     * colour-size pair. For example, 3 colours and 2 sizes give 6 rows. Items already holding any
     * VpoItemCs rows are left as they are.
     */
    private void addColorSizeForSelectedItem(DynamicEntity vpo){
        Collection<DynamicEntity> vpoItemList = BusinessUtil.getList(vpo, "vpoItem");
        for (DynamicEntity vpoItem : vpoItemList) {
            Collection<DynamicEntity> vpoItemColorList = BusinessUtil.getList(vpoItem, "vpoItemColor");
            Collection<DynamicEntity> vpoItemSizeList = BusinessUtil.getList(vpoItem, "vpoItemSize");
            // The collection is read with a raw get and a cast. A null value is replaced by an
            // empty list just below.
            Collection<DynamicEntity> vpoItemCsList = (Collection<DynamicEntity>)vpoItem.get("vpoItemCs");
            if(vpoItemCsList == null)
                vpoItemCsList = new ArrayList<>();
            if(vpoItemCsList.size() == 0 && vpoItemColorList.size() != 0 && vpoItemSizeList.size() != 0){
                if(vpoItemCsList.size() == 0){
                    if(vpoItemColorList.size() > 0 && vpoItemSizeList.size() > 0){
                        for (DynamicEntity vpoItemColor : vpoItemColorList) {
                            for (DynamicEntity vpoItemSize : vpoItemSizeList) {
                                // The colour and size source rows are linked under
                                // "vpoItemColorId" and "vpoItemSizeId". specId and specColorId
                                // come from the colour, specSizeId from the size, and the version
                                // follows the VPO.
                                DynamicEntity vpoItemCs = (DynamicEntity)new DynamicEntityImp("VpoItemCs", vpo.getEntityVersion());
                                vpoItemCs.put("specId", vpoItemColor.get("specId"));
                                vpoItemCs.put("specColorId", vpoItemColor.get("specColorId"));
                                vpoItemCs.put("specSizeId", vpoItemSize.get("specSizeId"));
                                vpoItemCs.put("vpoItemSizeId",(DynamicEntity)vpoItemSize);
                                vpoItemCs.put("vpoItemColorId",(DynamicEntity)vpoItemColor);
                                vpoItemCs.setNewEnity();
                                vpoItemCsList.add(vpoItemCs);
                            }
                        }
                        vpoItem.put("vpoItemCs", vpoItemCsList);
                    }
                }
                
            }
        }
        // The possibly modified item collection is stored back on the VPO under "vpoItem".
        vpo.put("vpoItem", vpoItemList);
    }
	
	/**
	 * Inheritance rule and grid ids for the VPO item-selection popup.
	 */
	@Override
	String getInheritanceId() {
		return "vpoItemSelect";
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
