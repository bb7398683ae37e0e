/*
 * Validates an item's customer link by scanning the parent entity's itemCust rows for one whose
 * custId entity id equals the current entity's custId. Deleted rows are skipped, and a match stops
 * the scan. An error is built only when no match is found, which includes the case where the
 * parent or current entity is null.
 */
package com.core.cbx.validation.validator;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.validation.ValidationException;
import com.core.cbx.validation.entity.ValidationError;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ItemDependenceValidator extends AbstractValidator {

	public final static String ERROR_ID = "08010092";
	public final static String ERROR_MESSAGE = "My Error Message";

	@Override
	protected String getErrorMessage() {
		return ERROR_MESSAGE;
	}

	@Override
	public ValidationError validate() throws ValidationException {
		errorId = ERROR_ID;
		// Cleared on each call so an error from an earlier run on this instance is not returned
		// again.
		validationError = null;
		boolean result = true;

		if (parentEntity != null && currentEntity != null) {
			String targetCustId = currentEntity.getString("custId");
			Collection<DynamicEntity> itemCustMarketList = parentEntity.getEntityCollection("itemCust");
			if (CollectionUtils.isNotEmpty(itemCustMarketList)) {
				for (DynamicEntity itemCustMarket : itemCustMarketList) {
					if (itemCustMarket.isDeletedEntity()) {
						continue;
					}
					DynamicEntity custEntity = itemCustMarket.getEntity("custId");
					// The comparison is null-safe and ignores case, so "C01" matches "c01", and
					// two null ids also count as a match.
					if (StringUtils.equalsIgnoreCase(targetCustId, custEntity.getId())) {
						result = false;
						break;
					}
				}
			}
		}

		if (result)
			buildValidationError();
		return validationError;
	}
}
