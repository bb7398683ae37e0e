package com.core.cbx.inheritance.transform;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.entity.DataMappingContainer;
import com.core.cbx.security.user.CntUser;

/**
 * A processor that keeps the user and the running mapping and does nothing else; subclasses
 * override the steps they need.
 */
public abstract class AbstractDMRProcessor implements DMRProcessor {

	private DataMappingContainer container;

	private CntUser user;

	@Override
	public DynamicEntity processTransform(DynamicEntity sourceEntity, DynamicEntity targetEntity) throws Exception {
		return targetEntity;
	}

	@Override
	public void processUpdate(DynamicEntity entity) throws Exception {
	}

	@Override
	public void setUser(CntUser user) {
		this.user = user;
	}

	protected CntUser getUser() {
		return user;
	}

	@Override
	public DataMappingContainer getContainer() {
		return container;
	}

	@Override
	public void setContainer(DataMappingContainer container) {
		this.container = container;
	}

	@Override
	public void setRuleContent(Object ruleContent) {
	}
}
