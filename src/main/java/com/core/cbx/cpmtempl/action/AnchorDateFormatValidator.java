/*
 * Checks that a CPM template's anchor date setting names something that can produce a date for its
 * apply module. The setting is either resolver class parameters, which must load and construct, or
 * a field path, which must end on a date-typed field of the module's entity. validate reads the
 * three settings from the current entity and picks one check. It builds the error when that check
 * returns true.
 */
package com.core.cbx.cpmtempl.action;

import com.core.cbx.cpm.CpmExpressionResolver;
import com.core.cbx.cpm.DefaultCpmDateResolver;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.validation.ValidationException;
import com.core.cbx.validation.entity.ValidationError;
import com.core.cbx.validation.validator.AbstractValidator;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AnchorDateFormatValidator extends AbstractValidator {
    public static final String ERROR_ID = "08010096";
    public static final String ERROR_MESSAGE = "The [Anchor Date] field specified cannot be found. Please check the list of valid fields for the [Apply to] module specified.";
    public static final String CLASS = "class";
    public static final String ENTITY_PREFIX = "entity.";
    public static final String DATE = "date";
    public static final String SEPARATOR = ".";
    private static final CNTLogger logger = LogFactory.getLogger(AnchorDateFormatValidator.class);

    protected String getErrorMessage() {
        return ERROR_MESSAGE;
    }

    public ValidationError validate() throws ValidationException {
        // Both are per-call fields from the base validator; clearing them keeps a previous run's
        // error from being returned.
        validationError = null;
        errorId = ERROR_ID;

        boolean buildError = true;

        String applyModule = currentEntity.getString("applyModule");
        String applyLevel = currentEntity.getString("applyLevel");
        String anchorDateFieldId = currentEntity.getString("anchorDateFieldId");

        // A missing module or anchor date is not checked, so validation passes.
        if (applyModule == null || anchorDateFieldId == null) {
            return null;
        }

        // Upper-cases the first letter to form the entity name, e.g. vpo becomes Vpo.
        applyModule = applyModule.replaceFirst(applyModule.substring(0, 1), applyModule.substring(0, 1).toUpperCase());

        if (anchorDateFieldId.startsWith(CLASS)) {
            buildError = checkClassIfValid(anchorDateFieldId, applyLevel);
        }
        else {
            String anchorDateField = anchorDateFieldId;

            // A bare field id is taken relative to the apply level, e.g. shipDate with level L
            // becomes L.shipDate.
            if (!StringUtils.startsWith(anchorDateField, ENTITY_PREFIX)) {
                anchorDateField = applyLevel + SEPARATOR + anchorDateField;
            }

            DefaultCpmDateResolver resolver = new DefaultCpmDateResolver(anchorDateField, applyLevel);

            buildError = checkAnchorDateIfValid(applyModule, applyLevel, resolver.getProperty());
        }

        if (buildError) {
            buildValidationError();
        }

        return validationError;
    }

    // expects "class=<resolver class>&key=value..." and checks the resolver can be instantiated
    private boolean checkClassIfValid(String anchorDateFieldId, String applyLevel) {
        boolean buildError = true;

        // Example: class=a.B&k=v gives params {class=a.B, k=v}; every part needs a key=value pair.
        String[] list = StringUtils.split(anchorDateFieldId, "&");
        Map<String, Object> params = new HashMap<String, Object>();

        for (String item : list) {
            String[] values = StringUtils.split(item, "=");
            params.put(values[0].trim(), values[1].trim());
        }
        try {
            // Loads without running static initialisers and rejects classes that do not extend
            // CpmExpressionResolver.
            Class<? extends CpmExpressionResolver> clazz = Class.forName((String) params.get(CLASS), false,
                    AnchorDateFormatValidator.class.getClassLoader()).asSubclass(CpmExpressionResolver.class);
            Constructor<? extends CpmExpressionResolver> constructor = clazz.getConstructor(String.class, String.class);
            // The resolver receives the whole field id, parameters included, plus the apply level.
            // Any load or construction failure is logged and leaves buildError true.
            CpmExpressionResolver resolver = constructor.newInstance(anchorDateFieldId, applyLevel);

            if (resolver != null) {
                buildError = false;
            }
        }
        catch (Exception e) {
            logger.warn("The class is invalid.", "class name = " + params.get(CLASS), e);
        }

        return buildError;
    }

    /**
     * Returns true unless the path ends on a date field. Each call drops the segment before the
     * first dot; if a dot remains, the child field's lookup entity is searched recursively.
     * Example: x.vpoShip.arrivalDate looks up vpoShip on entityName, then arrivalDate on its
     * lookup entity. applyModule only feeds the error message.
     */
    private boolean checkAnchorDateIfValid(String entityName, String applyModule, String anchorDateFieldId)
            throws ValidationException {
        boolean buildError = true;
        FieldDefinition anchorDate = null;
        try {
            String property = StringUtils.substringAfter(anchorDateFieldId, SEPARATOR);
            if (!StringUtils.contains(property, SEPARATOR)) {
                anchorDate = EntityDefManager.getFieldDefinition(entityName, property);
            }
            else {
                String childLevel = StringUtils.substringBefore(property, SEPARATOR);
                FieldDefinition childField = EntityDefManager.getFieldDefinition(entityName, childLevel);
                if (childField != null) {
                    // An unknown child field falls through with anchorDate still null, which
                    // counts as an error.
                    return checkAnchorDateIfValid(childField.getEntityLookup(), applyModule, property);
                }
            }
        }
        catch (DataException e) {
            throw new ValidationException("000001", "Fail to get field definiton." + applyModule, e);
        }
        if (anchorDate != null && DATE.equals(anchorDate.getFieldType())) {
            buildError = false;
        }

        return buildError;
    }
}
