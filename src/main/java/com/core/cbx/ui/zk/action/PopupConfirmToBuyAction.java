/*
 * Supplies the confirm-to-buy specifics for the shared batch popup action: the success and failure
 * message keys, and a PopupConfirmToBuy context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.PopupConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Batch action that confirms the selected records to buy.
 */
public class PopupConfirmToBuyAction extends AbstractVQPopupBatchAction<PopupConfirmToBuy> {

  @Override
  protected String getFailBatchMessage() {
    return "lbl.message.common.batchPopupConfirmToBuy.failProcess";
  }

  @Override
  protected String getSuccessBatchMessage() {
    return "lbl.message.common.batchPopupConfirmToBuy.successProcess";
  }

  /**
   * The context is built from the view id, the selected records and the entity, passed through
   * unchanged.
   */
  @Override
  protected PopupConfirmToBuy buildBatchActionContext(String viewId, List<DynamicEntity> selectedList,
      DynamicEntity entity) {
    return new PopupConfirmToBuy(viewId, selectedList, entity);
  }
}
