/*
 * Handles OK in the color lookup popup. The selected colors are copied into the parent form's
 * document through the "componentSelectColors" inheritance, and new rows get sequence numbers. The
 * parent form is then rebound and the popup closes. With no selection, the popup stays open and
 * nothing changes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 颜色选择框确定后将颜色信息记录从搜索框中插入到表单中去
 */
public class ComponentSelectColorOkAction extends AbstractPopupDataInheritanceAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
		// Saves the popup's bound values into their beans before the selection is read.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getParentComposer().getDatasource();
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// The inherited check decides whether a record is selected; on false, nothing is copied or
		// closed.
		if (!super.checkRecordSelectedWhenClickOK(popupWin)) {
			return null;
		}
		try {
			inheritanceToDestination(actContext, datasource);
			setupSeqNO(datasource);
		} catch (ActionException e) {
			// Inheritance failures are wrapped in a UIException with code "000004".
			throw new UIException("000004", e);
		}

		// Rebinding lets the parent form show the copied and renumbered rows.
		composer.getParentComposer().dataBinding();

		popupWin.onClose();
		return null;
	}

	/**
	 * Gives each non-deleted "componentColors" row that has no seqNo the next number. Numbering
	 * starts at the value BusinessUtil.getMaxSeqNo returns for the collection and rises by one per
	 * row. An empty or null collection is left alone.
	 */
	private void setupSeqNO(DynamicEntity datasource) {
		Collection<DynamicEntity> componentColors = datasource.getEntityCollection("componentColors");
		if (CollectionUtils.isNotEmpty(componentColors)) {
			int maxSeqNo = BusinessUtil.getMaxSeqNo(componentColors, "seqNo");
			for (DynamicEntity componentColor : componentColors) {
				if (componentColor.isDeletedEntity()) {
					continue;
				}
				// Rows that already have a number keep it, and deleted rows are skipped above.
				if (componentColor.getLong("seqNo") == null ) {
					componentColor.putValue("seqNo", maxSeqNo);
					maxSeqNo++;
				}
			}
		}

	}

	@Override
	String getGridId() {
		return "popColorLookupViewGridGrid";
	}

	@Override
	String getInheritanceId() {
		return "componentSelectColors";
	}

	@Override
	protected String getViewGridId() {
		return "popColorLookupViewGrid";
	}

}
