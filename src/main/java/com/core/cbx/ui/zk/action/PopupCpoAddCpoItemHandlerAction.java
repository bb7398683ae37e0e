package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.cpo.form.CpoComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Collection;
import java.util.Map;

/**
 * This action is for cpo item selection popup window on CPO page: Click this button to fire data
 * inheritance jobs and populate selected items to the cpo. Then close the popup.
 * 
 */
public class PopupCpoAddCpoItemHandlerAction extends AbstractPopupDataInheritanceAction {

  private static final CNTLogger logger = LogFactory
      .getLogger(PopupCpoAddCpoItemHandlerAction.class);

  @Override
  public Object execute(Map<String, Object> actContext) {
    BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
    // save components before performing the inheritance, then refresh them back afterwards.
    composer.getBinder().saveAll();

    // Read after saveAll, so it holds the values saved from the popup.
    DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
    PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
    if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
      return null;
    }
    try {
      // A failed uniqueness check returns with the popup open and no inheritance done.
      if (!hierarchyUniqueCheck(actContext)) {
        return null;
      }
    } catch (ActionException e) {
      throw new UIException("000004", e);
    }

    // start to perform inheritance
    try {
      inheritanceToDestination(actContext, datasource);

      // build color/size matrix records for items that have colors and sizes but no matrix yet
      addColorSizeForSelectedItem(datasource);
      // set lot no after adding item
      BusinessUtil.setLotNo(datasource.getEntityCollection("cpoItem"), "itemId", "lotNo");
      logger.debug("Perform data inheritance successfully..");
    } catch (ActionException e) {
      throw new UIException("000004", e);
    }

    CpoComposer cpoComposer = (CpoComposer) composer.getParentComposer();

    // Refresh the related dDS Items
    cpoComposer.refreshDDS("itemNo", "cpoItem");
    cpoComposer.dataBinding();
    popupWin.onClose();
    return null;
  }

  /**
   * Creates a color/size matrix entry for every color and size combination of each cpo item
   * that has no matrix entries yet.
   *
   * @param cpo the cpo whose items are processed
   */
  private void addColorSizeForSelectedItem(DynamicEntity cpo) {
    Collection<DynamicEntity> cpoItemList = BusinessUtil.getList(cpo, "cpoItem");
    for (DynamicEntity cpoItem : cpoItemList) {
      Collection<DynamicEntity> cpoItemColorList = BusinessUtil.getList(cpoItem, "cpoItemColor");
      Collection<DynamicEntity> cpoItemSizeList = BusinessUtil.getList(cpoItem, "cpoItemSize");
      Collection<DynamicEntity> cpoItemCsList = BusinessUtil.getList(cpoItem, "cpoItemCs");
      // Skips items that already have matrix entries or that lack either colors or sizes.
      if (cpoItemCsList.size() != 0 || cpoItemColorList.size() == 0 || cpoItemSizeList.size() == 0) {
        continue;
      }

      if (cpoItemCsList.size() == 0 && cpoItemColorList.size() > 0
          && cpoItemSizeList.size() > 0) {
        // create a matrix entry for each color and size pair
        for (DynamicEntity cpoItemColor : cpoItemColorList) {
          for (DynamicEntity cpoItemSize : cpoItemSizeList) {
            // Produces colors times sizes entries, e.g. 2 colors and 3 sizes give 6. Each entry
            // references its color row and size row and copies specId from the color.
            DynamicEntity cpoItemCs =
                new DynamicEntityImp("CpoItemCs", cpo.getEntityVersion());
            cpoItemCs.put("specId", cpoItemColor.get("specId"));
            cpoItemCs.put("specColorId", cpoItemColor.get("specColorId"));
            cpoItemCs.put("specSizeId", cpoItemSize.get("specSizeId"));
            cpoItemCs.put("cpoItemSizeId", cpoItemSize);
            cpoItemCs.put("cpoItemColorId", cpoItemColor);
            cpoItemCs.setNewEnity();
            cpoItemCsList.add(cpoItemCs);
          }
        }
        // Puts the list back on the item so that the added entries are held there.
        cpoItem.put("cpoItemCs", cpoItemCsList);
      }
    }
    cpo.put("cpoItem", cpoItemList);
  }

  @Override
  String getInheritanceId() {
    return "cpoAddItemPopup";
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
