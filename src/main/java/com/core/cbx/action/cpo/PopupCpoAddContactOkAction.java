/*
 * Appends contacts picked in a popup to a CPO entity. Each selected row is turned into a contact
 * through the "cpoAddContact" inheritance rule as the current user. The contact is added to the
 * collection that BusinessUtil returns for the entity's "cpoContact" field, and that collection is
 * then stored back on the entity. Any DataException on the way comes out as an ActionException.
 */
package com.core.cbx.action.cpo;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.cpo.PopupCpoAddContactOk;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Deprecated
public class PopupCpoAddContactOkAction extends BaseAction<PopupCpoAddContactOk> implements Transactional {
	
	private static final CNTLogger logger = LogFactory.getLogger(PopupCpoAddContactOkAction.class);
	
	@Override
	protected void process(PopupCpoAddContactOk actionContextPara) throws ActionException {
    	try {
    		DynamicEntity cpo = actionContextPara.getEntity();
			List<DynamicEntityImp> popupList = actionContextPara.getOrgEntityList();
			Collection<DynamicEntity> contactList= new ArrayList<DynamicEntity>();
			// The raw cast lets whatever BusinessUtil returns for "cpoContact" be handled as a
			// collection of entities.
			contactList = (Collection) BusinessUtil.getList(cpo,"cpoContact");
			logger.info("Startxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
			for (DynamicEntityImp popupContact : popupList) {
				DynamicEntity contact = DataInheritanceModel.transform(popupContact, "cpoAddContact", AuthenticationUtil.getUser());
				contactList.add(contact);
				// A null transform result has already been added to the collection when this line
				// logs it.
				logger.info("contact is null?" + (contact == null));
			}
			logger.info("Endxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
			// Storing the collection under the same key makes the entity carry the appended
			// contacts even if the returned collection was not the entity's own.
			cpo.put("cpoContact", contactList);
		} catch (DataException e) {			
			// Passes null as the first argument and keeps the DataException as the cause.
			throw new ActionException(null, "Failed to add popup contacts to cpo", e);
		}
	}
	

}
