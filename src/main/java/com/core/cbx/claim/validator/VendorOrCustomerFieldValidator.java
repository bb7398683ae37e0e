/*
 * Mandatory check for a claim's vendorOrCustomer field. When the current entity holds null there,
 * it sets error id "08010001" and builds the error. In every case it returns the validationError
 * field as it then stands.
 */
package com.core.cbx.claim.validator;

import com.core.cbx.validation.ValidationException;
import com.core.cbx.validation.entity.ValidationError;
import com.core.cbx.validation.validator.MandatoryValidator;

public class VendorOrCustomerFieldValidator extends MandatoryValidator {

    @Override
    public ValidationError validate() throws ValidationException {
        Object fieldObj = currentEntity.get("vendorOrCustomer");
        boolean result = fieldObj != null;
        if (!result) {
            errorId = "08010001";
            buildValidationError();
        }
        return validationError;
    }
}
