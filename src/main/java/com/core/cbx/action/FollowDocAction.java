package com.core.cbx.action;

import com.core.cbx.action.actionContext.FollowDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Lets the current user follow a document: the document itself, or the one a search view row
 * names by docId. The result result is "1" when the user follows it, "2" when there is no stored
 * document to follow.
 */
public class FollowDocAction extends BaseAction<FollowDoc> implements Transactional {

	public static final String FOLLOWED = "1";
	public static final String NOT_FOLLOWED = "2";

	@Override
	protected void process(FollowDoc actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getDoc();
		String docId = actionContext.isDocument() ? entity.getId() : entity.getString("docId");
		CntUser user = AuthenticationUtil.getUser();
		if (docId == null || user == null) {
			actionContext.setResult("result", NOT_FOLLOWED);
			return;
		}
		if (FollowSupport.findFollows(docId).isEmpty()) {
			try {
				DynamicEntity follow = DynamicEntityModel.createDefaultEntity("Follow");
				follow.put("docId", docId);
				follow.put("refEntityName", entity.getEntityName());
				follow.put("userId", user.getId());
				follow.put("followOn", DateTime.now());
				follow.put("domainId", user.getCurrentDomainId());
				new SaveDocWorkerAction(follow).execute();
			} catch (DataException e) {
				throw new ActionException(e.getId(), "Fail to follow the document " + docId, e);
			}
		}
		actionContext.setResult("result", FOLLOWED);
	}
}
