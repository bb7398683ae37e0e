/*
 * Handles the OK button of the RFQ item search popup by turning each selected popup row into a new
 * RFQ item and copying vendors from that row's brief. It writes popup bindings back to data,
 * checks that a row is selected, and runs the hierarchy uniqueness check before touching the
 * parent RFQ. Rows whose brief is already referenced by an existing RFQ item are skipped. New
 * items and vendors are appended in place to the parent composer's "rfqItem" and "rfqVendor"
 * lists. The parent form is then rebound and the popup closed, and any dispatch failure is
 * rethrown as a UI exception.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.rfq.form.RfqComposer;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Row;

public class PopupRfqItemOkAction extends AbstractPopupDataInheritanceAction {
	
	private static final CNTLogger logger = LogFactory.getLogger(PopupRfqItemOkAction.class);
	
	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		// Pushes the popup's component values into its bound data first, so the selection and
		// uniqueness checks below read the user's latest input.
		composer.getBinder().saveAll();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

		RfqComposer rfqComposer = (RfqComposer) composer.getParentComposer();
		BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny("popupItemViewGridGrid");
		
		// Stops with the popup still open when the inherited selection check fails; nothing in the
		// parent RFQ has been changed at this point.
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}
		
		try {
			// A false result also aborts without closing the popup, while an ActionException from
			// the check is wrapped as UI error "000004".
			boolean result = hierarchyUniqueCheck(actContext);
			if (!result) return null;
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}
		
		List<DynamicEntity> rfqItems = (List<DynamicEntity>) rfqComposer.getDatasource().get("rfqItem");
		List<DynamicEntity> rfqVendors = (List<DynamicEntity>) rfqComposer.getDatasource().get("rfqVendor");
		// Missing lists are created and stored back into the parent datasource, so the items and
		// vendors added below reach the lists the parent form binds to.
		if (rfqItems == null) {
			rfqItems = new ArrayList<DynamicEntity>();
			rfqComposer.getDatasource().put("rfqItem", rfqItems);
		}
		if (rfqVendors == null) {
			rfqVendors = new ArrayList<DynamicEntity>();
			rfqComposer.getDatasource().put("rfqVendor", rfqVendors);
		}

		// The brief ids are collected once, before the loop, from the RFQ items that existed when
		// OK was pressed.
		List<String> existedBriefIds = retrieveExistedBriefIds(rfqItems);
		Set<Row> rowsSet = searchGrid.getSelectedRows();
		
		for(Row row : rowsSet) {
			DynamicEntity item = (DynamicEntity) ((BaseRow)row).getData();
			String briefId = item.getString("briefId");
			// For example, if an existing item references brief "B1", a selected row with briefId
			// "B1" is skipped, while rows with "B2" or an empty briefId are added.
			if (!isExistedBrief(briefId, existedBriefIds)) {
				DynamicEntity rfqItem = processInheritanceForRfqItem(item);
				rfqItems.add(rfqItem);
				processInheritanceForRfqVendor(item, rfqVendors);
			}
		}
	
		logger.debug("Perform data inheritance successfully..");		
		rfqComposer.dataBinding();
		popupWin.onClose();
		return null;
	}

	/**
	 * If a rfq item for the brief item has been added to rfq, yes.
	 */
	private boolean isExistedBrief(String briefId, List<String> existedBriefIds) {
		// An empty or null brief id never counts as existing, so rows without a brief are always
		// added.
		if (StringUtils.isEmpty(briefId)) return false;
		return existedBriefIds.contains(briefId);
	}

	/**
	 * Retrieve all existed brief ids from rfq item.
	 */
	private List<String> retrieveExistedBriefIds(List<DynamicEntity> rfqItems) {
		List<String> result = new ArrayList<String>();
		for (DynamicEntity rfqItem : rfqItems) {
			// On an RFQ item, "briefId" holds a brief entity rather than a string, so its id is
			// compared with the string briefId of the popup rows; items with no brief are left
			// out.
			DynamicEntity brief = (DynamicEntity) rfqItem.get("briefId");
			if (brief != null) {
				String id = brief.getId();
				result.add(id);
			}
		}
		return result;
	}

	/**
	 * Builds one inheritance chain in which the item task is added before the brief task, each
	 * only when its id is non-empty, dispatches it, and returns the entity the chain produced as
	 * the new RFQ item.
	 */
	private DynamicEntity processInheritanceForRfqItem(DynamicEntity item) {
		InheritanceTaskChain taskChain  = new InheritanceTaskChain();
		DataInheritance inheritanceCtx = new DataInheritance();
		String itemId = item.getId();
		String briefId = item.getString("briefId");
	
		if(StringUtils.isNotEmpty(itemId)) {
			InheritanceTask task1 = new InheritanceTask("rfqItemSelectBriefItem", itemId, "Item", -1);
			taskChain.addTaskToChain(task1);
		}
		if(StringUtils.isNotEmpty(briefId)) {	
			InheritanceTask task2 = new InheritanceTask("rfqItemSelectBrief", briefId, "Brief", -1);
			taskChain.addTaskToChain(task2);
		}
	
		inheritanceCtx.addInheritanceTaskChain(taskChain);

		try {
			ActionDispatcher.execute(inheritanceCtx);
		} catch (ActionException e) {
			// Dispatch failures go through the shared UI exception handler and propagate, which
			// ends processing of the remaining selected rows.
			throw UIExceptionHandler.getInstance().handle(e);
		}
		
		return (DynamicEntity)taskChain.getResultEntity();
	}
	
	/**
	 * Loads the brief named by the row, using the row's entity version, then runs a separate
	 * "briefSelectRfqVendor" chain for each of the brief's vendors; a row with an empty briefId
	 * adds no vendors.
	 */
	private void processInheritanceForRfqVendor(DynamicEntity item, List<DynamicEntity> rfqVendors) {
		String briefId = item.getString("briefId");
		if(StringUtils.isNotEmpty(briefId)) {	
			try {
				LoadDoc loadDoc = new LoadDoc(briefId, item.getEntityVersion(), "brief");
				ActionDispatcher.execute(loadDoc);
				DynamicEntity briefEntity = (DynamicEntity) loadDoc.getResultMap().get("docEntity");
				Collection<DynamicEntity> briefVendorList = briefEntity.getEntityCollection("briefVendor");
				for(DynamicEntity briefVendor : briefVendorList) {
					InheritanceTaskChain taskChain2  = new InheritanceTaskChain();
					DataInheritance inheritanceCtx = new DataInheritance();

					InheritanceTask task3 = new InheritanceTask("briefSelectRfqVendor", briefVendor);
					taskChain2.addTaskToChain(task3);
					
					inheritanceCtx.addInheritanceTaskChain(taskChain2);
					ActionDispatcher.execute(inheritanceCtx);
					DynamicEntity rfqVendor = (DynamicEntity)taskChain2.getResultEntity();
					// Only inherited vendors that carry a vendorId are appended to the RFQ vendor
					// list.
					if (rfqVendor.get("vendorId") != null) {
						rfqVendors.add(rfqVendor);
					}
				}
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
	}
	
	/**
	 * Matches the grid id that execute looks up to read the selected rows.
	 */
	@Override
	String getGridId() {
		return "popupItemViewGridGrid";
	}

	@Override
	String getInheritanceId() {
		//Rfq item is modified by task
		return null;
	}

	@Override
	protected String getViewGridId() {
		return "popupItemViewGrid";
	}

}
