/*
 * Reloads configured reference fields of an entity with full copies from the data model.
 * setRuleContent loads properties text, and processUpdate reads the sectionEntityId key as a
 * semicolon-separated list of field names. For each named field that holds an entity, it fetches
 * the full entity by that entity's own name and id and stores it back in the field.
 * processTransform only logs a warning and returns the target unchanged, and setUser ignores the
 * user.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.user.CntUser;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * 获取源实体中各实体对应的所有字端信息
 */
public class ReloadSrcEntitySectionEntityProcessor extends AbstractDMRProcessor {//NOPMD

    /**
     * section entity id
     */
    private static final String SECTION_ENTITY_ID = "sectionEntityId";

    /**
     * 重新加载section实体
     */
    private final Properties properties = new Properties();

    /**
     * 日志
     */
    private final CNTLogger logger = LogFactory.getLogger(ExtraChildEntityProcessor.class);

    /**
     * @param sourceEntity
     * @param targetEntity
     * @return 处理后的目标实体
     */
    @Override
    public DynamicEntity processTransform(DynamicEntity sourceEntity, DynamicEntity targetEntity) throws Exception {
        logger.warn("Not Implemented.", "The method processTransform() is not implemented in this processor.");
        return targetEntity;
    }

    /**
     * 重新加载配置指定的section实体
     * 
     * @param entity
     *            实体
     */
    @Override
    public void processUpdate(DynamicEntity entity) throws Exception {

        String sectionEntityId = properties.getProperty(SECTION_ENTITY_ID);
        // If setRuleContent was never called or did not set sectionEntityId, the update logs an
        // error and changes nothing.
        if (StringUtils.isEmpty(sectionEntityId)) {
            logger.error("Config Error", "Mandatory fields are not set.");
            return;
        }
        // Example: the value a;b reloads fields a and b; parts are not trimmed, so "a; b" looks up
        // a field named " b".
        String[] ids = sectionEntityId.split(";");
        // 重新从数据库或缓存重新获取指定section实体，覆盖原有值
        for (String id : ids) {
            DynamicEntity sectionEntity = (DynamicEntity) entity.get(id);
            // Fields that are missing or hold null are skipped without a lookup.
            if (sectionEntity != null) {
                // The entity type comes from the stored value itself, so fields of different types
                // can share one list.
                sectionEntity = DynamicEntityModel.getFullEntity(sectionEntity.getEntityName(), sectionEntity.getId());
                entity.put(id, sectionEntity);
            }
        }

    }

    /**
     * 设定匹配字端
     * 
     * @param ruleContent
     *            匹配信息
     */
    @Override
    public void setRuleContent(Object ruleContent) {
        String input = (String) ruleContent;
        StringReader sr = null;
        try {
            // 输入ruleContent
            sr = new StringReader(input);
            // properties载入
            properties.load(sr);
        } catch (IOException e) {
            logger.error("Inheritance Config Error", "Config file is invalid.", e);
            return;
        } finally {
            sr.close();// NOPMD
        }

    }

    /**
     * 设定User
     * 
     * @param user
     *            User信息
     */
    @Override
    public void setUser(CntUser user) {
        // Do not use
    }

}
