package com.core.cbx.action.helper;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.MasterProfileUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.BooleanUtils;

/**
 * Steps on master records (vendors, customers, factories, forwarders) after their actions.
 */
public final class MasterActionHelper {

	private MasterActionHelper() {
	}

	/**
	 * After a master opened with its pending external updates merged in is confirmed, those
	 * updates are applied: the pending update records are closed.
	 */
	public static void applyUpdate(DynamicEntity master) throws ActionException {
		if (BooleanUtils.isTrue(master.getBoolean("isExternalUpdatedMode"))) {
			new MasterProfileUpdateWorkerAction(master).execute();
		}
	}
}
