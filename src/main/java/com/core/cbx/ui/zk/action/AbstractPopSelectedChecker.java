/*
 * Shared checks for popup OK actions: whether the popup's view grid has any selected rows, and
 * whether the selection passes a hierarchy uniqueness check run through the action dispatcher.
 * Each check shows an information message and returns false when it fails, so callers only need to
 * stop on false. Subclasses supply the view grid ID, and they can override the label keys for the
 * message and title.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.HierarchyUniqueCheck;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 弹出框选择确定检测, 通用的检测方法放在此处
 */
@SuppressWarnings("unchecked")
abstract class AbstractPopSelectedChecker {

	protected final static CNTLogger log = LogFactory.getLogger(AbstractPopSelectedChecker.class);
	
	/**
	 * 判断弹出框是否有选中
	 */
	@SuppressWarnings("rawtypes")
	protected boolean checkRecordSelectedWhenClickOK(PopupCustomWin popupWin) {
		// A null popup or an empty grid ID returns false without showing a message.
		if (popupWin != null && !StringUtils.isEmpty(getViewGridId())) {
			boolean result = true;
			ViewGrid viewGrid = (ViewGrid) popupWin.getFellowIfAny(getViewGridId());
			// A missing grid is only logged, and the user sees no message.
			if (viewGrid == null) {
				log.warn("Weird Null Pointer", "the popup window is: " + popupWin + " and view grid id is: " + getViewGridId());
				return false;
			}
			SearchViewGrid sv = viewGrid.getSearchGrid();
			// 判断是否选中，如果没有选中，alert一条信息，并返回false
			if (sv.getRows() == null) {
				result = false;
			} else {
				result = !CollectionUtils.isEmpty(sv.getSelectedRows());
			}
			if (!result) {
				String msg = CbxUiUtils.getLabel(getMsgLabelId());
				String title = CbxUiUtils.getLabel(getTitleLabelId());
				MessageUtil.info(msg, title);
			}
			return result;
		}
		return false;
	}
	
	/**
	 * 唯一性检测
	 * 
	 * @param actContext
	 * @return
	 * @throws ActionException
	 */
	public boolean hierarchyUniqueCheck(Map<String, Object> actContext) throws ActionException {
		// The check is keyed by the view grid ID with "Grid" appended; for example, "items"
		// becomes "itemsGrid".
		HierarchyUniqueCheck hierarchyUniqueCheck = new HierarchyUniqueCheck(getViewGridId() + "Grid", actContext);
		ActionDispatcher.execute(hierarchyUniqueCheck);
		Object result = hierarchyUniqueCheck.getResultValue("result");
		// Only a result whose string form is exactly "false" fails. A null result becomes an empty
		// string and passes, as does any other value.
		if (StringUtils.equals(ObjectUtils.toString(result), "false")) {
			MessageUtil.info(CbxUiUtils.getLabel("lbl.msg.warning.rfq.hierarchyNotUnique"));
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 当grid里没有数据被选中时提示的文字
	 * 
	 */
	protected String getMsgLabelId(){
		return "lbl.message.common.batch.noSelectDoc";
	}
	
	/**
	 * 当grid里没有数据被选中时提示的标题
	 * 
	 */
	protected String getTitleLabelId(){
		return "lbl.popup.message.warnTitle";
	}
	

	/**
	 * 获取viewGridId
	 */
	protected abstract String getViewGridId();
	
}
