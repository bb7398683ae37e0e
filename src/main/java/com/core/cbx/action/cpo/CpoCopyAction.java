package com.core.cbx.action.cpo;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.cpo.CpoCopy;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

public class CpoCopyAction extends BaseAction<CpoCopy> implements Transactional{

	@Override
	protected void process(CpoCopy actionContext) throws ActionException {
		try {
			// Builds the copy through the "cpoCopy" inheritance rule as the current user, then
			// gives it the values of a new document (its domain, statuses); the result is only
			// handed back via the context.
			DynamicEntity cpo = DataInheritanceModel.transform(actionContext.getOldCpoEntity(),"cpoCopy",AuthenticationUtil.getUser(),null,true);
			NewDocWorkerAction worker = new NewDocWorkerAction(cpo);
			worker.execute();
			actionContext.setNewCpoEntity(worker.getDoc());
		} catch (DataException e) {
			// The cause is kept only as text in the message.
			throw new ActionException("Exception In CpoCopyAction " + e);
		}
	}

}
