/*
 * Saves remarks entered in a popup for a single VQ document and returns the reloaded document.
 * process locks the document held by the context, copies its internalRemark and externalRemark
 * fields onto its VqRemark child, then saves it. The saved entity is reloaded and read-marked, and
 * that reloaded copy is returned as docEntity. Unlocking runs in a finally block, so the lock is
 * released whether or not saving or reloading throws.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopupSaveVqRemarks;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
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

public class PopupSaveVqRemarksAction extends SaveDocAction<PopupSaveVqRemarks> implements CheckDocLockByOthers {

	@SuppressWarnings("unchecked")
	@Override
	protected void process(PopupSaveVqRemarks actionContext)
			throws ActionException {
		DynamicEntity vqEntity = actionContext.getDoc();
		lockDoc(vqEntity);
		SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(vqEntity);
		List<DynamicEntity> vqRemarks = (ArrayList<DynamicEntity>) vqEntity.get("vqRemarkId");
		// With no remark, a new VqRemark tied to the VQ by vqId is added. Because the second test
		// is a separate if, the list then holds one entry and that new remark also goes through
		// the update branch, which writes the same values again with a fresh timestamp. Lists with
		// two or more remarks are left unchanged.
		try {
			if (vqRemarks.size() == 0) {
				DynamicEntity newEntity = DynamicEntityModel.createDynamicEntity("VqRemark");
				newEntity.putValue("vqId", vqEntity.getId());
				newEntity.putValue("internalRemark", vqEntity.get("internalRemark"));
				newEntity.putValue("externalRemark", vqEntity.get("externalRemark"));
				newEntity.putValue("updatedOn", DateTime.now());
				newEntity.putValue("updateUser", AuthenticationUtil.getUser().getUsername());
				newEntity.putValue("updateUserName", AuthenticationUtil.getUser().getDisplayUsername());
				vqRemarks.add(newEntity);
			} if (vqRemarks.size() == 1) {
				DynamicEntity oldVqRemark = vqRemarks.get(0);
				oldVqRemark.putValue("internalRemark", vqEntity.get("internalRemark"));
				oldVqRemark.putValue("externalRemark", vqEntity.get("externalRemark"));
				oldVqRemark.putValue("updatedOn", DateTime.now());
				oldVqRemark.putValue("updateUser", AuthenticationUtil.getUser().getUsername());
				oldVqRemark.putValue("updateUserName", AuthenticationUtil.getUser().getDisplayUsername());
			}
		} catch (DataException e) {
			// A failure while creating or filling the remark is only logged as a warning, and the
			// save below still runs with whatever values were already set.
			logger.warn("WARN", "Cannot create VQ Mark", e);
		}
		try {
			 // Call Save Doc Worker Action
			saveDocWorkerAction.execute();
            // Get the data after save
            DynamicEntity savedEntity = saveDocWorkerAction.getEntity();
          //Call Load Doc Worker Action
            LoadDocWorkerAction loadDocWorkerAction = new LoadDocWorkerAction(savedEntity);
            // Reloading starts from the entity returned by the save worker rather than from the
            // context's original.
            loadDocWorkerAction.execute();
            // Return the reloaded Doc Entity
            DynamicEntity loadedEntity = loadDocWorkerAction.getEntity();
            // Call DocReadMark Worker Action
	        DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(loadedEntity);
	        docReadMarkWorkerAction.execute();
	        // The read-marked reloaded entity, not vqEntity, is what the caller receives as
	        // docEntity.
	        actionContext.setResult("docEntity", loadedEntity);
	        
	        
		} finally {
			unlockDoc(vqEntity);
		}
	}
	
	private boolean lockDoc(DynamicEntity doc) throws ActionException {
		LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
		lockWorker.execute();
		return lockWorker.isResult();
	}

	private void unlockDoc(DynamicEntity doc) throws ActionException {
		UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
		unlockWorker.execute();
	}
	
}
