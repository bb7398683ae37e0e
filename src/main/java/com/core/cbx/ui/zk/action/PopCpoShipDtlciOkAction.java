/*
 * Turns each shipment detail record selected in the popup into a new line of the customer invoice
 * the popup works on. execute first flushes the parent form's binder. It then stops on any of
 * three checks: nothing selected, mixed customers, or the inherited hierarchy check. Each record
 * goes through processByInheritance, which runs a task chain that builds the line from the
 * record's cpoId and its own id. The first line may also fill the invoice header's customer.
 * Finally the parent form is rebound and the popup closed.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class PopCpoShipDtlciOkAction extends AbstractPopSelectedChecker implements UIAction {
	CNTLogger log = LogFactory.getLogger(PopCpoShipDtlciOkAction.class);

	public Object execute(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");

		GenericComposer parentComp = ((BasePopupComposer) composer).getParentComposer();
		// Writes pending UI values of the parent form into its bound data before lines are
		// appended and the form is rebound.
		parentComp.getBinder().saveAll();		
		
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// The grid component's id is the id from getViewGridId followed by "Grid".
		SearchViewGrid searchGrid = (SearchViewGrid) popupWin.getFellowIfAny("popCpoShipDtlciGridGrid");
		
		DynamicEntity custInv = (DynamicEntity) composer.getDatasource();
		// custInvItems receives each new line below and is also the collection the lineNo value is
		// computed over.
		Collection<DynamicEntity> custInvItems = (Collection<DynamicEntity>) BusinessUtil.getList(custInv, "custInvItem");
		
		if (!super.checkRecordSelectedWhenClickOK(popupWin)){
			return null;
		}

		if (!customerUniqueCheck(searchGrid)) {
			MessageUtil.info(CbxUiUtils.getLabel("lbl.msg.warning.customerNotUnique"));
			return null;
		}
		
		try {
			// A false result just leaves the popup open; an ActionException from the check is
			// rethrown as UIException "000004".
			if (!hierarchyUniqueCheck(actContext)){
				return null;
			}
		} catch (ActionException e) {
			throw new UIException("000004", e);
		}

		if (searchGrid != null && searchGrid.getSelectedRecords() != null) {
			for (Object data : searchGrid.getSelectedRecords()) {
				DynamicEntityImp popupItem = (DynamicEntityImp)data;
				DynamicEntity newItem = processByInheritance(popupItem);
				// The header customer is filled only while it is still empty, so once a line has
				// set it, later lines leave it alone.
				if(custInv.getEntity("custId") == null) {
					defaultCustomerInHeader(parentComp, custInv, newItem);					
				}
				// lineNo is computed over the lines already in the collection. Because each new
				// line is added right after, every later record in the same loop sees the earlier
				// ones.
				newItem.put("lineNo", BusinessUtil.getMaxSeqNo(custInvItems, "lineNo"));
				newItem.put("itemNo", popupItem.get("itemNo"));			
				custInvItems.add(newItem);
			}
		}
		parentComp.dataBinding();
		popupWin.onClose();
		return null;
	}

	/**
	 * Copies the customer of the line's inherited cpoId entity into the invoice header. If the
	 * parent form's custId component is a Selectionbox, it also shows that customer there. cpoId
	 * is read without a null check, so the inherited line must carry that entity.
	 */
	private void defaultCustomerInHeader(GenericComposer parentComp,
			DynamicEntity custInv, DynamicEntity newItem) {
		DynamicEntity cpo = (DynamicEntity) newItem.getEntity("cpoId");
		DynamicEntity customer = cpo.getEntity("custId");
		custInv.putValue("custId", customer);
		Component custSelection = parentComp.getView().getFellow("custId");
		if (custSelection instanceof Selectionbox){
			((Selectionbox)custSelection).setValues(customer);
		}
	}

	/**
	 * Returns true when there is no grid or no selection. The first non-null custId becomes the
	 * reference and any later difference fails. For example null, "C1", "C1" passes, while "C1",
	 * null fails because StringUtils.equals treats "C1" and null as different.
	 */
	private boolean customerUniqueCheck(SearchViewGrid searchGrid) {
		if (searchGrid == null || searchGrid.getSelectedRecords() == null) {
			return true;
		}

		String customerId = null;
		for (Object data : searchGrid.getSelectedRecords()) {
			DynamicEntityImp popupItem = (DynamicEntityImp)data;
			if (customerId == null) {
				customerId = popupItem.getString("custId");
			}
			if (!StringUtils.equals(customerId,  popupItem.getString("custId"))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds one chain per record: an invItemAddCpo task from the record's cpoId, then an
	 * invItemAddCpoDtl task from the record's id. Each task is skipped when its id is empty. The
	 * chain's result entity becomes the new line, and an ActionException is converted by
	 * UIExceptionHandler.
	 */
	private DynamicEntity processByInheritance(DynamicEntityImp popupItem) {
		InheritanceTaskChain taskChain = new InheritanceTaskChain();
		DataInheritance inheritanceCtx = new DataInheritance();
		String cpoShipDtlId = (String) popupItem.getId();
		String cpoId = (String) popupItem.get("cpoId");
		InheritanceTask addCpoTask = null;
		if (StringUtils.isNotEmpty(cpoId)) {
			addCpoTask = new InheritanceTask(
					"invItemAddCpo",
					cpoId,
					"Cpo", -1
					);
			taskChain.addTaskToChain(addCpoTask);
		}
		
		InheritanceTask addCpoDtlTask = null;
		if (StringUtils.isNotEmpty(cpoShipDtlId)) {
			addCpoDtlTask = new InheritanceTask(
					"invItemAddCpoDtl",
					cpoShipDtlId,
					"CpoShipDtl", -1
					);
			taskChain.addTaskToChain(addCpoDtlTask);
		}
		inheritanceCtx.addInheritanceTaskChain(taskChain);
		try {
			ActionDispatcher.execute(inheritanceCtx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return (DynamicEntity) taskChain.getResultEntity();
	}
	
	@Override
	protected String getViewGridId() {
		return "popCpoShipDtlciGrid";
	}

}
