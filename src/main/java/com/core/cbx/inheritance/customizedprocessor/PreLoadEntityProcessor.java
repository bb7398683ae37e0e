/*
 * Replaces one reference field of the entity being updated with a freshly loaded full copy of the
 * referenced record. setRuleContent loads properties text that names the field (preLoadFieldId)
 * and the entity type (preLoadEntityName), and processUpdate reads both keys on every call. Until
 * those keys are loaded, both names resolve to empty strings. processTransform does nothing and
 * returns null, and setUser ignores its argument.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.user.CntUser;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.apache.commons.lang.ObjectUtils;

/**
 * 从数据库或缓存将配置指定的字段实体重新加载一次到内存中，覆盖原有值。
 * 
 */
public class PreLoadEntityProcessor extends AbstractDMRProcessor {//NOPMD

    /**
     * 日志
     */
    public static final CNTLogger LOG = LogFactory.getLogger(PreLoadEntityProcessor.class);

    /**
     * 重新加载实体ID
     */
    public static final String PRE_LOAD_FIELD_ID = "preLoadFieldId";

    /**
     * 主实体名字
     */
    public static final String PRE_LOAD_ENTITY_NAME = "preLoadEntityName";

    /**
     * 从配置内容载入的重新加载规则
     */
    private final Properties properties = new Properties();

    /**
     * 转换时不做处理
     * 
     * @param sourceEntity
     *            传入的实体类
     * @param targetEntity
     *            准备接受值得实体
     * @return 总是返回null
     */
    @Override
    public DynamicEntity processTransform(DynamicEntity sourceEntity, DynamicEntity targetEntity) throws Exception {
        return null;
    }

    /**
     * 更新时重新加载指定实体内容
     * 
     * @param entity
     *            传入的实体类
     */
    @Override
    public void processUpdate(DynamicEntity entity) throws Exception {
        // 重新加载指定实体内容
        resetColorSize(entity);

    }

    /**
     * 重新加载指定实体内容
     * 
     * @param entity
     *            传入实体
     * @throws DataException
     */
    private void resetColorSize(DynamicEntity entity) throws DataException {
        if (entity != null) {
            // 获取被重新加载内容的实体ID
            String preLoadFieldId = ObjectUtils.toString(properties.getProperty(PRE_LOAD_FIELD_ID));
            // 获取被重新加载内容的实体名字
            String preLoadEntityName = ObjectUtils.toString(properties.getProperty(PRE_LOAD_ENTITY_NAME));
            // 重新从数据库或缓存重新获取指定实体内容，覆盖原有值
            DynamicEntity loadEntity = (DynamicEntity) entity.get(preLoadFieldId);
            if (loadEntity != null) {
                // A field holding null is left as it is, and no lookup is made.
                loadEntity = DynamicEntityModel.getFullEntity(preLoadEntityName, loadEntity.getId());
                // The reloaded entity is written back under the same field, replacing the
                // in-memory copy.
                entity.put(preLoadFieldId, loadEntity);
            }
        }

    }

    /**
     * 涉及子表的匹配规则内容设置
     * 
     * @param source
     *            匹配实体规则内容
     */
    @Override
    public void setRuleContent(Object source) {
        String input = (String) source;
        StringReader sr = null;
        try {
            // 输入字符
            sr = new StringReader(input);
            // properties载入
            properties.load(sr);
        } catch (IOException e) {
            // On a read error, the keys loaded so far stay in place and the error is only logged,
            // not rethrown.
            LOG.error("Inheritance Config Error", "Config file is invalid.", e);
            return;
        } finally {
            // 将StringReader关闭
            sr.close();
        }
    }

    /**
     * 设定User
     * 
     * @param user
     *            登录User
     */
    public void setUser(CntUser user) {
        // Do not use
    }

}
