/*
 * Saves and confirms a personalize-view document while holding a lock on it. Before the parent's
 * processing, each rule's view is also saved under its own lock, and a rule that is marked deleted
 * marks its view deleted first. After processing, the cached personalized view for the document's
 * "baseView" is cleared.
 */
package com.core.cbx.personalizeview.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.view.ViewDefinitionCacheManager;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		// The lock result is not checked here, and the finally block unlocks even if the parent's
		// process throws.
		lockDoc(doc);
		try {
			super.process(actionContext);
		} finally {
			unlockDoc(doc);
		}
	}

	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		super.preprocess(actionContext);
		DynamicEntity doc = actionContext.getDoc();
		// save the views of the rules, marking the views of deleted rules as deleted
		Collection<DynamicEntity> personalizeViewRules = doc.getEntityCollection("personalizeViewRules");
		if (CollectionUtils.isNotEmpty(personalizeViewRules)) {
			for (DynamicEntity personalizeViewRule : personalizeViewRules) {
				DynamicEntity viewEnt = personalizeViewRule.getEntity("view");
				// The deletion is propagated before saving, so the save worker receives the view
				// already marked deleted.
				if (personalizeViewRule.isDeletedEntity()) {
					viewEnt.setDeletedEntity();
				}
				String viewId = viewEnt.getId();
				// Views with a blank ID are not saved here.
				if (StringUtils.isNotBlank(viewId)) {
					// lock
					if (!lockDoc(viewEnt)) {
						// A view whose lock cannot be taken is skipped without an error.
						continue;
					}
					try {
						SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(viewEnt);
						saveDocWorkerAction.execute();
					} finally {
						// unlock
						unlockDoc(viewEnt);
					}
				}
			}
		}
	}

	private boolean lockDoc(DynamicEntity doc) throws ActionException {
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		// The worker's isResult tells the caller whether the lock was obtained.
		return lockWorker.isResult();
	}

	private void unlockDoc(DynamicEntity doc) throws ActionException {
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		super.postprocess(actionContext);
		DynamicEntity doc = actionContext.getDoc();
		// clear personal cache
		String baseViewId = doc.getString("baseView");
		// The "baseView" string is used as the cache key, so later reads rebuild the personalized
		// view.
		ViewDefinitionCacheManager.clearPersonalizeView(baseViewId);
	}
}
