/*
 * Handles OK in the popup that picks cpo items for a vpo. After committing bound values and
 * confirming a selection, it runs hierarchyUniqueCheck and then applies the
 * vpoItemSelectFromCpoItem inheritance. It then post-processes the vpo in memory: it resets lot
 * numbers, builds color/size rows for items lacking them, and swaps each new item's raw cpoId for
 * the loaded Cpo entity. Finally it refreshes itemNo on the parent form, rebinds it and closes the
 * popup. Every ActionException becomes a UIException with code 000004, which leaves the popup
 * open.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.ListEntities;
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
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class VpoItemSelectFromCpoOkAction extends AbstractPopupDataInheritanceAction {

	private static final CNTLogger logger = LogFactory
			.getLogger(VpoItemSelectFromCpoOkAction.class);

	/**
	 * Returns null on every path. An empty selection or a false uniqueness check returns before
	 * any data is copied, and the popup is left open.
	 */
	public Object execute(Map<String, Object> actContext) {

		BasePopupComposer composer = (BasePopupComposer) actContext
				.get("$composer");

		// save the bound UI values into the datasource
		composer.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		// check whether any record is selected
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}
		
		try {
            // A false result from the inherited hierarchyUniqueCheck aborts silently here. Any
            // message must come from that check itself.
            if (!hierarchyUniqueCheck(actContext)) {
                return null;
            }
        } catch (ActionException e) {
            
            throw new UIException("000004", e);
        }		
		
		try {
			// Lot numbers are set on the entity returned by inheritance, whereas the next two
			// steps read and modify the popup's datasource.
			DynamicEntity resultEntity = inheritanceToDestination(actContext, datasource);
			
			logger.debug("Perform data inheritance successfully..");
			
			//reset lot no.
		    BusinessUtil.setLotNo(
		            resultEntity.getEntityCollection("vpoItem"), 
		            "itemId", "lotNo"); 
			
			// generate color/size entries for items that have colors and sizes but none yet
			addColorSizeForSelectedItem(datasource);
			
			//unfold the PO information into the vpoItem, in memory only
			setPoInfoToVpoItem(datasource);
			
		} catch (ActionException e) {

			throw new UIException("000004", e);
		}		

		// refresh the content of grid_vpoItem
		BaseFormComposer parentComposer = (BaseFormComposer) composer.getParentComposer();
		// refreshDDS requires the BaseFormComposer cast. It runs before dataBinding so the grid
		// shows refreshed itemNo values.
		parentComposer.refreshDDS("itemNo", "vpoItem");
		parentComposer.dataBinding();

		// Closing happens only after every post-processing step and the parent rebinding have
		// succeeded.
		popupWin.onClose();

		return null;
	}

	/**
	 * For each order item without color/size entries, creates one entry per
	 * combination of its colors and sizes.
	 */
	@SuppressWarnings("unchecked")
	private void addColorSizeForSelectedItem(DynamicEntity vpo) {
		// Example: an item with 2 colors, 3 sizes and no vpoItemCs gets 6 new rows in color-major
		// order (c1s1, c1s2, c1s3, c2s1, c2s2, c2s3).
		Collection<DynamicEntity> vpoItemList = BusinessUtil.getList(vpo,
				"vpoItem");
		for (DynamicEntity vpoItem : vpoItemList) {
			Collection<DynamicEntity> vpoItemColorList = BusinessUtil.getList(
					vpoItem, "vpoItemColor");
			Collection<DynamicEntity> vpoItemSizeList = BusinessUtil.getList(
					vpoItem, "vpoItemSize");
			Collection<DynamicEntity> vpoItemCsList = (Collection<DynamicEntity>) vpoItem
					.get("vpoItemCs");

			// A null vpoItemCs is treated as empty. Items that already have any color/size row, or
			// lack colors or sizes, are left untouched.
			if (vpoItemCsList == null) {
				vpoItemCsList = new ArrayList<DynamicEntity>();
			}
			if (vpoItemCsList.size() == 0 && vpoItemColorList.size() != 0
					&& vpoItemSizeList.size() != 0) {
				if (vpoItemCsList.size() == 0 && vpoItemColorList.size() > 0
						&& vpoItemSizeList.size() > 0) {

					for (DynamicEntity vpoItemColor : vpoItemColorList) {
						for (DynamicEntity vpoItemSize : vpoItemSizeList) {
							// Each generated row uses the vpo's entity version. It copies the
							// item's specId and the spec color and size ids, and links back to the
							// color and size entities themselves.
							DynamicEntity vpoItemCs = new DynamicEntityImp(
									"VpoItemCs",
									vpo.getEntityVersion());
							// cpoItemCsId is set to null explicitly, so the generated row carries
							// no cpo color/size link.
							vpoItemCs.put("cpoItemCsId", null);
							// the line's spec itself, as the colour holds only its id
							vpoItemCs.put("specId",
									vpoItem.get("specId"));
							vpoItemCs
									.put("specColorId",
											vpoItemColor
													.get("specColorId"));
							vpoItemCs
									.put("specSizeId",
											vpoItemSize
													.get("specSizeId"));
							vpoItemCs.put("vpoItemColorId", vpoItemColor);
							vpoItemCs.put("vpoItemSizeId", vpoItemSize);
							// Flags the row as a new entity before it is added to the item's list.
							vpoItemCs.setNewEnity();
							vpoItemCsList.add(vpoItemCs);
						}
					}
					// Storing the list back matters when the item had no vpoItemCs value, because
					// the list was then created locally.
					vpoItem.put(
							"vpoItemCs",
							vpoItemCsList);
				}
			}
		}
		// The collection is put back on the vpo even when no item was changed.
		vpo.put("vpoItem", vpoItemList);
	}

	/**
	 * unfold the PO information into the vpoItem, in memory only
	 */
	private void setPoInfoToVpoItem(DynamicEntity datasource) throws ActionException {

        // The isDebugEnable guard avoids building the datasource string when debug logging is off.
        if (logger.isDebugEnable()) {
            logger.debug("datasource is : " + datasource);
        }

        // A null datasource or a missing vpoItem field makes this method a no-op.
        if(datasource != null) {
            if(datasource.get("vpoItem") != null) {

                @SuppressWarnings("unchecked")
                Collection<DynamicEntity> vpoItemList = (Collection<DynamicEntity>) datasource
                        .getEntityCollection("vpoItem");
                logger.debug("vpoItemList collection is empty ? " + CollectionUtils.isEmpty(vpoItemList));
                
                if(!CollectionUtils.isEmpty(vpoItemList)) {
                    for(DynamicEntity vpoItem : vpoItemList) {

                    	// cpoId may hold a raw id or an already loaded entity. Only a non-null raw
                    	// value on a new item is resolved.
                    	Object vpoItemCpo = vpoItem.get("cpoId");
                        if (logger.isDebugEnable()) {
                            logger.debug("vpoItemCpo equals : " + vpoItemCpo);
                        }
                        //only for new items whose cpo is not yet loaded
						if (vpoItem.isNewEntity() && vpoItemCpo != null
								&& !(vpoItemCpo instanceof DynamicEntity)) {
                            // The raw value is read with getString and looked up as a Cpo using
                            // the datasource's entity version.
                            DynamicEntity cpoEntity = findEntityById("Cpo", vpoItem.getString("cpoId"), datasource.getEntityVersion());
                            logger.debug("cpoEntity == null ? " + (cpoEntity == null));
                            if(cpoEntity != null) {
                                vpoItem.put("cpoId", cpoEntity);
                            } else {
                                // An id that matches no Cpo clears cpoId to null instead of
                                // keeping the unresolved value.
                                vpoItem.put("cpoId", null);
                            }
                        }
                    }
                }

                vpoItemList  = null;
            }
        }
    }

    /**
     * Runs a ListEntities query restricted to id equal to the given value through
     * ActionDispatcher. It returns the first row, or null when either argument is blank or nothing
     * matches.
     */
    private DynamicEntity findEntityById(String entityName, String id, int entityVersion) throws ActionException {
        DynamicEntity result = null;
        logger.debug("find entity + " + entityName + " by id : + " + id);
        if(StringUtils.isNotBlank(entityName) && StringUtils.isNotBlank(id)) {
            ListEntities act = new ListEntities(entityName, entityVersion);
            act.setRestriction(ActionRestriction.eq("id", id));
            ActionDispatcher.execute(act);
            @SuppressWarnings("unchecked")
            List<DynamicEntity> resultList = (List<DynamicEntity>) act.getResultValue("resultSet");
            if(!CollectionUtils.isEmpty(resultList)) {
                // Only the first row of resultSet is used; any further matches are ignored.
                result = (DynamicEntity) resultList.get(0);
            }

            return result;
        } else {
            return null;
        }
    }

    @Override
	String getInheritanceId() {

		return "vpoItemSelectFromCpoItem";

	}

	/**
	 * The base class reads these grid ids; the getter below gives the view grid id.
	 */
	@Override
	String getGridId() {
		return "popupVpoSelectCpoItemViewGridGrid";

	}

	@Override
	protected String getViewGridId() {

		return "popupVpoSelectCpoItemViewGrid";
	}

}
