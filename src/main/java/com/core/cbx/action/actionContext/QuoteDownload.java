/*
 * Action context for a download that bundles the main entity and a vendor list into a string-keyed
 * content map. The constructor logs its call, then stores the entity under KEY_MAIN_ENTITY and the
 * vendors under KEY_VENDORS, and callers read both back through getContentMap. getReferenceInfo
 * reports the base context's object id and type with the fixed version DEFAULT_VERSION.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteDownload extends BaseActionContext {
    /**
     * Main entity key
     */
    public static final String KEY_MAIN_ENTITY = "mainEntity";

    /**
     * Constant defining Vendors key name
     */
    public static final String KEY_VENDORS = "vendors";

    /**
     * Constant defining MINE-TYPE name
     */
    public static final String MINE_TYPE = "application/xml";

    /**
     * Export file name key
     */
    public static final String EXPORT_KEY_FILE_NAME = "fileName";

    /**
     * Default document version
     */
    public static final String DEFAULT_VERSION = "1";

    /**
     * Define LOGGER
     */
    private final CNTLogger logger = LogFactory.getLogger(QuoteDownload.class);

    /**
     * Created once; getContentMap returns this same map, so callers can add or change entries in
     * it.
     */
    private final Map<String, Object> contentMap = new HashMap<>();

    public QuoteDownload(DynamicEntity entity, List<DynamicEntity> vendors) {
        super(entity);
        logger.info("QuoteDownload() constructor");
        contentMap.put(KEY_MAIN_ENTITY, entity);
        contentMap.put(KEY_VENDORS, vendors);
    }

    public Map<String, Object> getContentMap() {
        return contentMap;
    }

    @Override
    public ReferenceInfo getReferenceInfo() {
        return new ReferenceInfo(getObjectId(), getObjectType(), DEFAULT_VERSION);
    }
}
