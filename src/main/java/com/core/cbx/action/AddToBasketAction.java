/*
 * For each document in the context, saves a new Basket record copying its vqId, costSheetNo and
 * catalogId, unless the current user already has a basket with those same three values. Each
 * basket is saved on its own through SaveDocWorkerAction, and a data error stops the loop at that
 * document.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.AddToBasket;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.util.List;

public class AddToBasketAction extends BaseAction<AddToBasket> {

	protected void process(AddToBasket context) throws ActionException {
		List<DynamicEntity> docs = context.getDocs();
		for (DynamicEntity doc : docs) {
			try {
				if (!isItemExisted(doc)) {
					// The basket is created with the source document's entity version.
					DynamicEntity basket = DynamicEntityModel.createDynamicEntity("Basket", doc.getEntityVersion());
					basket.put("vqId", doc.get("vqId"));
					basket.put("costSheetNo", doc.get("costSheetNo"));
					basket.put("catalogId", doc.get("catalogId"));
					SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(basket);
					saveDocWorkerAction.execute();
				}
			} catch (DataException e) {
				throw ActionExceptionHandler.getInstance().handle(e, context);
			}
		}
	}

	/**
	 * A match needs all three copied fields plus a creator string of the form loginId@domainId,
	 * for example "user1@DOM".
	 */
	private boolean isItemExisted(DynamicEntity doc) throws DataException {
		boolean result = false;
		Criterion c = new Criterion("Basket");
		c.addRestriction(Restriction.eq("vqId", doc.get("vqId")));
		c.addRestriction(Restriction.eq("costSheetNo", doc.get("costSheetNo")));
		c.addRestriction(Restriction.eq("catalogId", doc.get("catalogId")));
		DynamicEntity user = AuthenticationUtil.getUser().getUserEntity();
		c.addRestriction(Restriction.eq("createUser", user.getString("loginId") + "@" + user.getString("domainId")));
		// Any basket found means the item is already in this user's basket.
		DynamicEntity basket = DynamicEntityModel.findUniqueBy(c, false);
		if (basket != null) {
			result = true;
		}
		return result;
	}

}
