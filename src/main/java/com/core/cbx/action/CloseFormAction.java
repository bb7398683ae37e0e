/*
 * Transactional close-form action over CloseForm contexts whose own process step does nothing,
 * leaving any work to inherited BaseAction steps.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.CloseForm;
import com.core.cbx.action.exception.ActionException;

public class CloseFormAction<T extends CloseForm> extends BaseAction<T>  implements Transactional {

	@Override
	protected void process(T actionContext) throws ActionException {
	}

}
