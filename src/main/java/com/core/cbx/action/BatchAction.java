package com.core.cbx.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

/**
 * Runs an action (its own context T2, see {@link #buildActionContext(DynamicEntity)}) on the
 * document of each row selected in a search view, each in its own dispatch. A row whose document
 * cannot be read, whose action fails or could not lock the document is added to the failed rows,
 * and the next row follows.
 */
public abstract class BatchAction<T extends BatchActionContext, T2 extends BaseActionContext> extends BaseAction<T> {

	@Override
	protected void process(T actionContext) throws ActionException {
		for (DynamicEntity row : actionContext.getSelectedList()) {
			try {
				DynamicEntity doc = DynamicEntityModel.getFullEntity(row.getEntityName(), row.getId());
				if (doc == null) {
					throw new ActionException("010001", "No document " + row.getEntityName() + " " + row.getId());
				}
				T2 targetContext = buildActionContext(doc);
				call(targetContext);
				handleTargetActionResult(actionContext, targetContext);
				if (DocActionSupport.LOCK_FAILED.equals(targetContext.getResultValue("RETURN_CODE"))) {
					actionContext.addFailedEntity(row);
				}
			} catch (ActionException | DataException | RuntimeException e) {
				logger.warn(null, "Batch action on " + row.getEntityName() + " " + row.getId() + " failed: "
						+ e.getMessage());
				actionContext.addFailedEntity(row);
			}
		}
	}

	/**
	 * The context of the action to run on the document of a selected row.
	 */
	protected abstract T2 buildActionContext(DynamicEntity doc);

	protected void call(T2 targetContext) throws ActionException {
		ActionDispatcher.execute(targetContext);
	}

	/**
	 * Takes what the action on one row gave back; nothing by default.
	 */
	protected void handleTargetActionResult(T actionContext, T2 targetContext) throws ActionException {
	}
}
