/*
 * Saves a batch of VQ rows edited in a popup, one document per row. For each row, process loads
 * the full Vq by the row's id, copies shortListed, writes the row's remarks onto the document's
 * VqRemark child, then locks, saves and unlocks it. The lock must be taken before
 * SaveDocWorkerAction runs, and the finally block releases it even when the save throws.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopupSaveVq;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopupSaveVqAction extends BaseAction<PopupSaveVq> implements Transactional {

	@SuppressWarnings("unchecked")
	@Override
	protected void process(PopupSaveVq actionContext) throws ActionException {
		List<Map<String, Object>> dataStore = actionContext.getDataStore();
		for (Map<String, Object> map : dataStore) {
			// A load failure is rethrown by loadDoc as ActionException 010001, which ends the
			// whole loop, so rows after the failing one are not processed.
			DynamicEntity vqEntity = loadDoc("Vq",(String)map.get("id"));
			vqEntity.put("shortListed", map.get("shortListed"));
			List<DynamicEntity> vqRemarks = (ArrayList<DynamicEntity>) vqEntity.get("vqRemarkId");
			try {
				// At most one remark is maintained per VQ: with none, a new VqRemark linked by
				// vqId is added to the list; with exactly one, it is overwritten in place; with
				// two or more, the remarks are left as they are.
				if (vqRemarks.size() == 0) {
					DynamicEntity newEntity = DynamicEntityModel.createDynamicEntity("VqRemark");
					newEntity.putValue("vqId", vqEntity.getId());
					newEntity.putValue("internalRemark", map.get("internalRemark"));
					newEntity.putValue("externalRemark", map.get("externalRemark"));
					newEntity.putValue("updatedOn", DateTime.now());
					newEntity.putValue("updateUser", AuthenticationUtil.getUser().getUsername());
					newEntity.putValue("updateUserName", AuthenticationUtil.getUser().getDisplayUsername());
					vqRemarks.add(newEntity);
				} else if (vqRemarks.size() == 1) {
					DynamicEntity oldVqRemark = vqRemarks.get(0);
					oldVqRemark.putValue("internalRemark", map.get("internalRemark"));
					oldVqRemark.putValue("externalRemark", map.get("externalRemark"));
					oldVqRemark.putValue("updatedOn", DateTime.now());
					oldVqRemark.putValue("updateUser", AuthenticationUtil.getUser().getUsername());
					oldVqRemark.putValue("updateUserName", AuthenticationUtil.getUser().getDisplayUsername());
				}
			} catch (DataException e) {
				// Creating or filling the remark fails the whole action with code 070008 rather
				// than skipping the row.
				throw new ActionException("070008", e);
			}
			
			// A row whose document cannot be locked is skipped without saving, so the shortListed
			// and remark changes made above stay only in memory.
			if (!lockDoc(vqEntity)) {
				continue;
			}
			
			try {
				// Call Save Doc Worker Action
				SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(vqEntity);
				saveDocWorkerAction.execute();
			} finally {
				unlockDoc(vqEntity);
			}

		}
	}
	
	private DynamicEntity loadDoc(String entityName, String docId)
			throws ActionException {
		try {
			DynamicEntity entity = DynamicEntityModel.getFullEntity(entityName, docId);
			return entity;
		} catch (DataException e) {
			throw new ActionException("010001", "Failed to load the document", e);
		}
	}
	
	private boolean lockDoc(DynamicEntity doc) throws ActionException {
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		// The worker's result tells whether the lock was obtained; process uses it to decide
		// whether to save.
		return lockWorker.isResult();
	}

	private void unlockDoc(DynamicEntity doc) throws ActionException {
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}

}
