package com.core.cbx.security.condition;

import java.io.Serializable;

/**
 * A condition of the access rules: an expression on the document, true when it holds. An empty
 * expression always holds.
 */
public class CntCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String domainId;
	private String expression;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
