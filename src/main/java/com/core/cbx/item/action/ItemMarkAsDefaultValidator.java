/*
 * Checks the list named by fieldId on the current entity. An error is reported only when no
 * non-deleted row has isDefault "true" and the last non-deleted row read has "false". An empty
 * list, or any row with "true", passes with null.
 */
package com.core.cbx.item.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.validation.ValidationException;
import com.core.cbx.validation.entity.ValidationError;
import com.core.cbx.validation.validator.AbstractValidator;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * validator makes sure at least one row of the list is marked as default.
 */
public class ItemMarkAsDefaultValidator extends AbstractValidator {

    public static final String DEFAULT_ERROR_ID = "08010091";
    public static final String ERROR_MESSAGE = "Please ensure at least one sourcing agent & customer is marked as default.";

    @Override
    protected String getErrorMessage() {
        return ERROR_MESSAGE;
    }

    @Override
    public ValidationError validate() throws ValidationException {
        // Clears validationError on every call, so an error built by an earlier run is not
        // returned again.
        validationError = null;
        boolean result = false;
        String tempDefaultValue = null;
        errorId = DEFAULT_ERROR_ID;
        Collection<DynamicEntity> validatorList = BusinessUtil.getList(currentEntity, fieldId);
        if (CollectionUtils.isEmpty(validatorList)) {
            result = false;
            return null;
        }
        for (DynamicEntity eachRow : validatorList) {
            if (eachRow.isDeletedEntity()) {
                continue;
            }
            tempDefaultValue = eachRow.getString("isDefault");
            if (StringUtils.equals("true", tempDefaultValue)) {
                result = false;
                return null;
            }
        }
        // Example: for rows "false", a deleted row and "false", the deleted row is skipped,
        // tempDefaultValue ends as "false", and buildValidationError is called.
        if (StringUtils.equals("false", tempDefaultValue)) {
            result = true;
        }

        if (result) {
            buildValidationError();
        }

        return validationError;
    }

}
