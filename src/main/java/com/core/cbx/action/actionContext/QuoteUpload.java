/*
 * Action context for an upload run under the "system" identity, exposing a mutable content map
 * that callers fill and read using the KEY_ constants for the uploaded content, error flag and
 * error message. getReferenceInfo pairs the base object id and type with the fixed version
 * DEFAULT_VERSION.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;

import java.util.HashMap;
import java.util.Map;

public class QuoteUpload extends BaseActionContext {
    /**
     * Main entity key
     */
    public static final String KEY_MAIN_ENTITY = "mainEntity";

    /**
     * Default document version
     */
    public static final String DEFAULT_VERSION = "1";

    /**
     * upload context key
     */
    public static final String KEY_UPLOAD_CONTENT = "excel_content";

    /**
     * error flag key
     */
    public static final String KEY_IS_ERROR = "ERROR";

    /**
     * error msg key
     */
    public static final String KEY_ERROR_MSG = "ERROR_MSG";

    /**
     * Starts empty; getContentMap hands out this same map for callers to fill and read.
     */
    private final Map<String, Object> contentMap = new HashMap<>();

    public QuoteUpload() {
        super("system", "system", 1);
    }

    public Map<String, Object> getContentMap() {
        return contentMap;
    }

    @Override
    public ReferenceInfo getReferenceInfo() {
        return new ReferenceInfo(getObjectId(), getObjectType(), DEFAULT_VERSION);
    }
}
