package com.core.cbx.validation;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.validation.entity.ValidationError;
import com.core.cbx.validation.validator.AbstractValidator;
import com.core.cbx.validation.validator.MandatoryValidator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Checks a document against the ValidationRule records of its entity: each names a field (of
 * the header, or of every live row of a section), the validator class (a mandatory check when
 * none is named), the error id, and the actions (comma separated) it applies to.
 */
public final class ValidationModel {

	public static final String RULE_ENTITY = "ValidationRule";

	private ValidationModel() {
	}

	/**
	 * The errors of the document under the rules of the action; empty when it passes.
	 */
	public static List<ValidationError> validate(DynamicEntity doc, String actionId) throws ValidationException {
		List<ValidationError> errors = new ArrayList<ValidationError>();
		for (DynamicEntity rule : findRules(doc.getEntityName())) {
			if (!appliesTo(rule, actionId)) {
				continue;
			}
			String sectionId = rule.getString("sectionId");
			if (StringUtils.isEmpty(sectionId)) {
				check(rule, doc, null, errors);
			} else if (doc.getEntityCollection(sectionId) != null) {
				for (DynamicEntity row : doc.getEntityCollection(sectionId)) {
					if (!row.isDeletedEntity()) {
						check(rule, row, doc, errors);
					}
				}
			}
		}
		return errors;
	}

	private static boolean appliesTo(DynamicEntity rule, String actionId) {
		for (String ruleActionId : StringUtils.split(StringUtils.defaultString(rule.getString("actionIds")), ", ")) {
			if (ruleActionId.equals(actionId)) {
				return true;
			}
		}
		return false;
	}

	private static void check(DynamicEntity rule, DynamicEntity current, DynamicEntity parent,
			List<ValidationError> errors) throws ValidationException {
		AbstractValidator validator = createValidator(rule.getString("validatorClass"));
		validator.setCurrentEntity(current);
		validator.setParentEntity(parent);
		validator.setFieldId(rule.getString("fieldId"));
		validator.setErrorId(rule.getString("errorId"));
		ValidationError error = validator.validate();
		if (error != null) {
			errors.add(error);
		}
	}

	private static AbstractValidator createValidator(String className) throws ValidationException {
		if (StringUtils.isEmpty(className)) {
			return new MandatoryValidator();
		}
		try {
			return (AbstractValidator) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new ValidationException("000001", "No validator " + className, e);
		}
	}

	private static List<DynamicEntity> findRules(String entityName) throws ValidationException {
		Criterion criterion = new Criterion(RULE_ENTITY);
		criterion.addRestriction(Restriction.eq("entityName", entityName));
		try {
			return DynamicEntityModel.findEntities(criterion, false);
		} catch (DataException e) {
			throw new ValidationException(e.getId(), "The validation rules of " + entityName + " cannot be read", e);
		}
	}
}
