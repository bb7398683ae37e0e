/*
 * Handles the buttons of a quotation popup, choosing the work by the actionType in the action
 * context: confirm to buy, discard that confirmation, reject, copy or compare. execute reads the
 * selected grid rows once and splits their ids by status. It then validates the selection for the
 * chosen action and hands off to a dedicated action class. After confirm or discard, the brief's
 * item gets its offer price set from each affected quotation, reloaded by id, and refreshGridData
 * reloads the popup grid from the briefs of the parent document.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.LoadQuotationsAction;
import com.core.cbx.action.actionContext.ItemSetOfferPrice;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.actionContext.PopupViewQuotations;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.ComparePopup;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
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
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class PopupVqButtonAction implements UIAction {
	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
		String actionType = (String) actContext.get("actionType");//前台action事件名称
		//界面元素初始化
		PopupCustomWin popupWin = (PopupCustomWin) popupComposer.getView();
		BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny("popupVqGrid");
		// vqIds holds every selected id and is used to load the quotations for comparison.
		List<String> vqIds = new ArrayList<String>();//用于批量查询
		List<String> willConfirmIds = new ArrayList<String>();
		List<String> willDiscordConfirmIds = new ArrayList<String>();
		Set selectedRecords = searchGrid.getSelectedRecords();
		String popupWarningTitle = CbxUiUtils.getLabel("lbl.popup.title.warning");
		//窗口未选中数据
		if (selectedRecords.size() == 0) {
			MessageUtil.warning(CbxUiUtils.getLabel("lbl.popup.message.selectAtLeastOneRecord"));
			return null;
		}
		DynamicEntity breifEntity = (DynamicEntity) popupComposer.getParentComposer().getDatasource();
		DynamicEntity vq;
		int vqVersion = 1;
		// Example: selecting A (quoted) and B (confirmedToBuy) gives willConfirmIds [A] and
		// willDiscordConfirmIds [B]; because each action's validation requires one uniform status,
		// only one of the lists is used afterward.
		for (Object data : selectedRecords) {
			vq = (DynamicEntity) data;
			// The version kept is that of the last record iterated, and it is later used to list
			// the quotations for the price update.
			vqVersion = vq.getEntityVersion();
			vqIds.add(vq.getId());
			//确认采购的数据组合
			if (StringUtils.equals((String) vq.get("status"), "confirmedToBuy")) {
				willDiscordConfirmIds.add(vq.getId());
			} else if (!StringUtils.equals((String) vq.get("status"), "confirmedToBuy")) {
				willConfirmIds.add(vq.getId());
			}
		}
		final int fVqVersion = vqVersion;
		PopupViewQuotations pvq = new PopupViewQuotations(vqIds);
		
		if ("ConfirmToBuy".equals(actionType)) {
			if (!validateForConfirmToBuy(searchGrid.getSelectedRecords())) {
				MessageUtil.warning(CbxUiUtils.getLabel("lbl.popup.message.allOfStatusShouldQuoted"));
				return null;
			}
			// The work runs in the listener after the message is answered, so execute returns null
			// before anything is confirmed; a failure inside it is wrapped as UIException 000003.
			MessageUtil.info(CbxUiUtils.getLabel("lbl.popup.message.confirmToBuy"), new EventListener() {
				
				public void onEvent(Event event) throws Exception {
					try {
						 new PopupConfirmToBuyAction().execute(actContext);
						 // Runs after the confirm action, so prices are set from the quotations
						 // just confirmed.
						 getVqToSetItemPrice(willConfirmIds, fVqVersion,breifEntity);
					} catch (Exception e) {
						throw new UIException("000003", e);
					}
					refreshGridData(popupComposer);
				}
			});
		} else if ("DiscardConfirmToBuy".equals(actionType)) {
			if (!validateForDiscardConfirmToBuy(searchGrid)) {//验证状态是否统一
				MessageUtil.warning(CbxUiUtils.getLabel("lbl.popup.message.allOfStatusShouldConfirmToBuy"), popupWarningTitle);
				return null;
			}
			
			try {
				new PopupDiscardConfirmToBuyAction().execute(actContext);
				getVqToSetItemPrice(willDiscordConfirmIds, fVqVersion,breifEntity);
			} catch (ActionException e) {
				throw new UIException("000003", e);
			}
			refreshGridData(popupComposer);//刷新表格
					
					
		} else if ("RejectToBuy".equals(actionType)) {
			if (!validateForRejectToBuy(searchGrid)) {
				MessageUtil.warning(CbxUiUtils.getLabel("lbl.popup.message.allOfStatusShouldQuoted"), popupWarningTitle);
				return null;
			}
			// Rejection does no item price update, unlike confirm and discard.
			new PopupRejectToBuyAction().execute(actContext);
			refreshGridData(popupComposer);
			
		
		} else if ("CopyVqForPopup".equals(actionType)) {
			// A copy runs only for a single selection; more than one shows a warning and does
			// nothing.
			if (validateForCopy(searchGrid)) {
				CopyVqForRfqAction copyAction = new CopyVqForRfqAction();//弹框中的动作
				copyAction.execute(actContext);
			}
		} else if ("CompareQuotes".equals(actionType)) {
			// Compare needs between two and ten records inclusive; outside that range nothing
			// happens and no message is shown.
			boolean checkForRecordCount = validateCompareQutations(searchGrid);
			if (checkForRecordCount) {
				try {
					LoadQuotationsAction loadQuotationsAction = new LoadQuotationsAction();
					loadQuotationsAction.execute(pvq);
				} catch (ActionException e) {
					throw new UIException("000003", e);
				}

				// LoadQuotationsAction fills pvq with the quotations for vqIds, and ComparePopup
				// receives that list.
				List<DynamicEntity> vqEntities = (List<DynamicEntity>) pvq.getResultValue("resultSet");
				new ComparePopup(vqEntities);
			}
		}
		return null;
	}
	/**
	 * Reloads the popup grid by brief. For a parent in module rfq, the ids come from each
	 * rfqItem's briefId in the popup datasource, skipping items without one; for module brief, the
	 * popup datasource's own id is used; any other module queries with an empty list. The result
	 * replaces popupVqGrid in the popup datasource and the popup is rebound.
	 */
	private void refreshGridData(BasePopupComposer popupComposer) {
		popupComposer.getParentComposer().getDatasource();
		String moduleName = ((BaseFormComposer) popupComposer.getParentComposer()).getModule();
		List<String> ids = new ArrayList<String>();
		if (moduleName.equals("rfq")) {
			Collection<DynamicEntity> rfqItemList = (Collection<DynamicEntity>) popupComposer.getDatasource().get("rfqItem");
			for (DynamicEntity rfqItem : rfqItemList) {
				DynamicEntity briefEntity = (DynamicEntity) rfqItem.get("briefId");
				if (briefEntity != null) {
					ids.add(briefEntity.getId());
				}
			}
		} else if (moduleName.equals("brief")) {
			ids.add(((DynamicEntity) popupComposer.getDatasource()).getId());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("briefIds", ids);
		ListEntities listEntities = new ListEntities("listPopupVq", map);

		try {
			ActionDispatcher.execute(listEntities);
			List<DynamicEntity> result = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
			popupComposer.getDatasource().put("popupVqGrid", result);
		} catch (ActionException e) {
			throw new UIException("000003", e);
		}
		popupComposer.dataBinding();
	}

	/**
	 * Each status validator returns true when every selected record has the needed status and
	 * false at the first one that does not.
	 */
	private boolean validateForDiscardConfirmToBuy( BaseGrid searchGrid) {
		for (Object data : searchGrid.getSelectedRecords()) {
			if (!"confirmedToBuy".equals(((DynamicEntity) data).get("status"))) {
				return false;
			}
		}
		return true;
	}
	private boolean validateForRejectToBuy(BaseGrid searchGrid) {
		for (Object data : searchGrid.getSelectedRecords()) {
			if (!"quoted".equals(((DynamicEntity) data).get("status"))) {
				return false;
			}
		}
		return true;
	}
	private boolean validateForConfirmToBuy(Set<DynamicEntity> selectRecords) {
		for (DynamicEntity data : selectRecords) {
			if (!"quoted".equals(data.get("status"))) {
				return false;
			}
		}
		return true;
	}
	private boolean validateCompareQutations( BaseGrid searchGrid) {
		if (searchGrid.getSelectedRecords().size() < 2 || searchGrid.getSelectedRecords().size() > 10) {
			return false;
		}
		return true;
	}
	private boolean validateForCopy(BaseGrid searchGrid) {
		if(searchGrid.getSelectedRecords().size()>1){
			MessageUtil.warning(CbxUiUtils.getLabel("lbl.popup.message.confirmToBuy"));
			return false;
		}
		return true;
		
	}
	
	/**
	 * Loads the quotations by id and, for each one, sets the offer price on the item held by
	 * breifEntity; an empty id list or an empty result does nothing.
	 */
	protected   void getVqToSetItemPrice(List<String> vqIds,int version,DynamicEntity breifEntity) throws ActionException {
		List<DynamicEntity> vqEntities = getVqList(vqIds, version);
		if (CollectionUtils.isNotEmpty(vqEntities)) {
			for (DynamicEntity vqEntity : vqEntities) {
				itemSetOfferPrice(breifEntity, vqEntity);
			}
		}
	}
	
	/**
	 * Builds one query restricted to id in vqIds at the given entity version; with no ids it
	 * returns an empty list without querying, and a null result set also yields an empty list.
	 */
	private List<DynamicEntity> getVqList(List<String> vqIds,int version) throws ActionException {
		List<DynamicEntity> vqEntities = new ArrayList<DynamicEntity>();
		if (CollectionUtils.isNotEmpty(vqIds)) {
			ListEntities listEntities = new ListEntities("Vq",version);
			listEntities.setRestriction(ActionRestriction.in("id", vqIds.toArray()));

			ActionDispatcher.execute(listEntities);
			if (listEntities.getResultValue("resultSet") != null) {
				vqEntities.addAll((List<DynamicEntity>) listEntities.getResultValue("resultSet"));
			}
		}
		return vqEntities;
	}
	/**
	 * Dispatches ItemSetOfferPrice with the entity under itemId and the quotation; a null
	 * datasource skips the update.
	 */
	protected void itemSetOfferPrice(DynamicEntity datasource, DynamicEntity refVqEntity) throws ActionException {
		if (datasource != null) {
			DynamicEntity itemEntity = (DynamicEntity) datasource.get("itemId");
			ItemSetOfferPrice itemSetOfferPrice = new ItemSetOfferPrice(itemEntity, refVqEntity);
			ActionDispatcher.execute(itemSetOfferPrice);
		}
	}

}
