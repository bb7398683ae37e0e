/*
 * Turns the context's source entity into a destination entity using the mapping rule id from the
 * context and the current user, then stores the result back on the context. Both authorization
 * hooks are empty, so no extra checks run before or after.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.InheritanceSingle;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

/*
* @Description 复合数据转换 - Single
*
*/
public class InheritanceSingleAction extends BaseAction<InheritanceSingle> implements Transactional {
	//
	// Implementation of BaseAction class
	//
	/**
	 * @Description 复合数据转换 - Single 数据转换处理
	 *
	 */
	protected void process(InheritanceSingle inheritanceSingle) throws ActionException {
		try {
			// The source entity is passed twice, as the entity to map and again as a later
			// argument, with the flag set to true.
			DynamicEntity dstEntity = DataInheritanceModel.transform(inheritanceSingle.getSrcEntity(),
					inheritanceSingle.getDataMappingRuleId(), AuthenticationUtil.getUser(),
					inheritanceSingle.getSrcEntity(), true);
			inheritanceSingle.setDstEntity(dstEntity);
		} catch (DataException e) {
			// Only the exception's string form goes into the message; the DataException is not
			// attached as a cause.
			throw new ActionException("Exception In InheritanceSingleAction.java " + e);
		}
	}

	@Override
	protected void postAuthorize(InheritanceSingle actionContext) throws ActionException {
	}

	@Override
	protected void preAuthorize(InheritanceSingle actionContext) throws ActionException {
	}
}
