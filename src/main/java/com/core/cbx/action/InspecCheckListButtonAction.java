/*
 * Finds the checklist rows that belong to the record in the context and returns them as a result.
 * process reads the record's id, and findEntities builds one equality criterion on the given
 * parent field of the named entity and runs the search. The list is stored under the result key
 * used below.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.InspecCheckListButton;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.List;

public class InspecCheckListButtonAction extends BaseAction<InspecCheckListButton> implements Transactional  {
		
		/**
	     * @Description : 查找源单对应的检验清单明细并放入结果
	     */
		protected void process(InspecCheckListButton actionContext) throws ActionException{
			//源单
			DynamicEntity recordEntity = actionContext.getRecordEntity();
			String recordId = recordEntity.getId();			
			// Matches ItemCheckList rows whose parentId equals this record's id.
			List<DynamicEntity> checklistList = this.findEntities("ItemCheckList","parentId",recordId);			
			actionContext.setResult("1111", checklistList);			
		}
		
		/**
		 * @Description 根据父类的id及查询条件查找子表明细，用于后续的查询处理
		 *
		 */
		private List<DynamicEntity> findEntities (String entityName, String parentFieldName,
		    String parentFieldValue) throws ActionException {
		    // Prepare
			List<DynamicEntity> entities = null;
			try {
				// Step: to populate criterion
				Criterion criterion = new Criterion(entityName);
				criterion.addRestriction(Restriction.eq(parentFieldName, parentFieldValue));
				// The false flag is passed to the search unchanged. A DataException becomes an
				// ActionException with code 000001 that keeps the original as its cause.
				entities = DynamicEntityModel.findEntities(criterion, false);
			} catch (DataException e) {
				throw new ActionException("000001", "Failed to find the [checklistList] entities", e);
			}
		
			return entities;
		}

		@Override
		protected void postAuthorize(InspecCheckListButton actionContext) throws ActionException {
			
		}

		@Override
		protected void preAuthorize(InspecCheckListButton actionContext) throws ActionException {

		}
	}
