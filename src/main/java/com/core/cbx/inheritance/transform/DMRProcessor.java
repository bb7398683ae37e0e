package com.core.cbx.inheritance.transform;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.security.user.CntUser;

/**
 * A customized step of a data mapping rule, named by class in the rule. The engine gives it the
 * user, the running mapping and the rule's content (properties text), then calls
 * {@link #processUpdate(DynamicEntity)} on each record of its stage: a source record before the
 * mapping, or a target record after it.
 */
public interface DMRProcessor {

	DynamicEntity processTransform(DynamicEntity sourceEntity, DynamicEntity targetEntity) throws Exception;

	void processUpdate(DynamicEntity entity) throws Exception;

	void setUser(CntUser user);

	DataMappingContainer getContainer();

	void setContainer(DataMappingContainer container);

	void setRuleContent(Object ruleContent);
}
