/*
 * Runs data inheritance from records chosen in a popup grid into a destination entity and returns
 * the inheritance result. The grid is found in the popup by getGridId. When its selection model is
 * "none", the single record comes from the context's selectedData; otherwise it comes from the
 * grid's selected rows. inheritanceToDestination describes sources by entity name, version and ID,
 * while inheritanceToDestinationByPopupEntity passes the row entities themselves. Both build one
 * task, dispatch it and read its result. The selection and uniqueness checks are separate helpers
 * that subclasses call on their own.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.actionContext.HierarchyUniqueCheck;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;
import org.zkoss.zul.Row;

/**
 * The abstract class of data inheritance from popup.
 * It will get the data from selected record(s) of a grid and make inheritance
 *
 */
abstract class AbstractPopupDataInheritanceAction implements UIAction {

	/**
	 * Selection model value meaning the grid has no row selection, in which case the chosen record
	 * arrives in the action context instead.
	 */
	private static final String SELECTION_MODE_NONE = "none";
	private final CNTLogger logger = LogFactory.getLogger(AbstractPopupDataInheritanceAction.class);

	
	/**
	 * Returns null when the grid is not in the popup. A null destEnt is passed to the task
	 * unchanged.
	 */
	public DynamicEntity inheritanceToDestination(Map<String, Object> actContext, DynamicEntity destEnt) throws ActionException{
		GenericComposer composer=(GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		// getGridId names the grid used for inheritance, and it is separate from getViewGridId,
		// which the selection check uses.
		BaseGrid searchGrid = (BaseGrid)popupWin.getFellowIfAny(getGridId());
		if(searchGrid != null){
			
			InheritanceTask task = null;
			//Check if the grid selection mode is none or not. 
			if(StringUtils.equals(searchGrid.getSelectionModel(), 
				AbstractPopupDataInheritanceAction.SELECTION_MODE_NONE)){
				// The record is read from selectedData in the context; if it is absent, the task
				// is built with no source.
				DynamicEntityImp selectedEntity = (DynamicEntityImp) actContext.get("selectedData");
				task = buildTaskForSingleSelection(destEnt, selectedEntity);
			} else {
				//Select multi-or single record from the Grid.
				Set<Row> rows = searchGrid.getSelectedRows();
				task = buildTaskForMultipleSelection(destEnt, rows);
			}
		
			DataInheritance inheritanceCtx = new DataInheritance();
			inheritanceCtx.addInheritanceTask(task);
			ActionDispatcher.execute(inheritanceCtx);
			// The result is read after dispatch, and an ActionException from the dispatch reaches
			// the caller.
			return task.getResultEntity();
		} else {
			return null;
		}
	}
	
	/*
	 * Builds the task from the single entity passed in the action context,
	 * used when the grid has no selection mode.
	 */
	private InheritanceTask buildTaskForSingleSelection(
			DynamicEntity destEnt, DynamicEntity selectedEntity) {
		// The source entity argument is null because sources are described by name, version and ID
		// instead.
		InheritanceTask task 
			= new InheritanceTask(getInheritanceId(), null, destEnt, true);	
		
		// With no selected entity, the task carries no source ID.
		if(selectedEntity != null){			
			task.setSrcEntityName(selectedEntity.getEntityName());
			task.setSrcEntityVersion(selectedEntity.getEntityVersion());
			task.addSrcEntityId(selectedEntity.getId());
		}
		return task;
	}
	
	private InheritanceTask buildTaskForMultipleSelection(DynamicEntity destEnt,
			Set<Row> rows) {
		InheritanceTask task 
			= new InheritanceTask(getInheritanceId(), null, destEnt, true);	
		
		// Name and version are set again for each row, so the last row's values are the ones kept.
		// The IDs accumulate, so three rows give three source IDs.
		for (Row row : rows) {
			// Each row must be a BaseRow whose data is a DynamicEntity, or the casts fail.
			DynamicEntity rowEntity = (DynamicEntity) ((BaseRow)row).getData();
			
			logger.debug("Add row data: " + rowEntity.getEntityName() + ", " + rowEntity.getEntityVersion() + ", " + rowEntity.getId());
			
			task.setSrcEntityName(rowEntity.getEntityName());
			task.setSrcEntityVersion(rowEntity.getEntityVersion());
			task.addSrcEntityId(rowEntity.getId());
		}
		return task;
	}
	
	public DynamicEntity inheritanceToDestinationByPopupEntity(Map<String, Object> actContext, DynamicEntity destEnt) throws ActionException{
		GenericComposer composer=(GenericComposer) actContext.get("$composer");
		PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
		BaseGrid searchGrid = (BaseGrid)popupWin.getFellowIfAny(getGridId());
		if(searchGrid != null){
			// An empty selection still dispatches a task, just with no source entities.
			Set<Row> rows = searchGrid.getSelectedRows();
			DataInheritance inheritanceCtx = new DataInheritance();			
			InheritanceTask task = new InheritanceTask(getInheritanceId(), null, destEnt, true);	
			for (Row row : rows) {
				DynamicEntity rowEntity = (DynamicEntity) ((BaseRow)row).getData();
				
				logger.debug("Add row data: " + rowEntity.getEntityName() + ", " + rowEntity.getEntityVersion() + ", " + rowEntity.getId());
				
				// Unlike buildTaskForMultipleSelection, this adds the entity itself rather than
				// its name, version and ID.
				task.addSrcEntity(rowEntity);
			}
			inheritanceCtx.addInheritanceTask(task);
			ActionDispatcher.execute(inheritanceCtx);
			return task.getResultEntity();
		} else {
			return null;
		}
	}
	
	/**
	 * 检查是否至少有一条记录被选中，如果没有，提示信息，返回false
	 * 
	 * @param popupWin
	 * @return
	 */
	protected boolean checkRecordSelectedWhenClickOK(PopupCustomWin popupWin) {
		// Same rule as in AbstractPopSelectedChecker, except that a missing grid is not logged and
		// the no-selection message is shown as a warning.
		if (popupWin != null && !StringUtils.isEmpty(getViewGridId())) {
			boolean result = true;
			ViewGrid viewGrid = (ViewGrid) popupWin.getFellowIfAny(getViewGridId());
			if (viewGrid == null) {
				return false;
			}
			SearchViewGrid sv = viewGrid.getSearchGrid();
			if (sv.getRows() == null) {
				result = false;
			} else {
				result = !CollectionUtils.isEmpty(sv.getSelectedRows());
			}
			if (!result) {
				String msg = CbxUiUtils.getLabel(getMsgLabelId());
				String title = CbxUiUtils.getLabel(getTitleLabelId());
				MessageUtil.warning(msg, title);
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
		// Unlike the checker class, this keys the check by getGridId unchanged. Only a result
		// string of exactly "false" fails.
		HierarchyUniqueCheck hierarchyUniqueCheck = new HierarchyUniqueCheck(getGridId(), actContext);
		ActionDispatcher.execute(hierarchyUniqueCheck);
		Object result = hierarchyUniqueCheck.getResultValue("result");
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

	protected abstract String getViewGridId();

	/**
	 * The inheritance ID used for every task built in this class.
	 */
	abstract String getInheritanceId();
	
	abstract String getGridId();


}
