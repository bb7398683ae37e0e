/*
 * Fetches the Vq entities whose ids appear in the context's id list and returns them as resultSet.
 * A DataException becomes an ActionException with code 070008.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopupViewQuotations;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.List;

/*
*  @Description : Action - P_LoadQuotations
*/
public class LoadQuotationsAction extends BaseAction<PopupViewQuotations> implements Transactional  {
		
		/**
	     * @Description 按id列表查找Vq并放入结果
	     */
		protected void process(PopupViewQuotations actionContext) throws ActionException{
						
			List<String> vqIds = actionContext.getVqIds();
			
			try {
				Criterion criterion = new Criterion("Vq");
				// The id list is converted to an array for the in restriction, so an id with no
				// matching Vq simply has no row in the result.
				criterion.addRestriction(Restriction.in("id", vqIds.toArray(new String[0])));
				List<DynamicEntity> vqEntities = DynamicEntityModel.findEntities(criterion, false);	
				actionContext.setResult("resultSet",vqEntities);			
			} catch (DataException e) {		    	
		    	throw new ActionException("070008",e);
			}
				
		}
		
	}
