package com.core.cbx.data.search;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on the records of one entity: the conditions they meet (all of them), their order,
 * and optionally the only fields to read.
 */
public class Criterion {

	private final String entityName;
	private final List<Restriction> restrictions = new ArrayList<Restriction>();
	private final List<Order> orders = new ArrayList<Order>();
	private List<String> selectFields;

	public Criterion(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * A query on the records of one entity version; records of every version are stored alike.
	 */
	public Criterion(String entityName, int entityVersion) {
		this(entityName);
	}

	public void addRestriction(Restriction restriction) {
		restrictions.add(restriction);
	}

	public void addOrder(Order order) {
		orders.add(order);
	}

	public void setSelectFields(List<String> selectFields) {
		this.selectFields = selectFields;
	}

	public String getEntityName() {
		return entityName;
	}

	public List<Restriction> getRestrictions() {
		return restrictions;
	}

	public List<Order> getOrders() {
		return orders;
	}

	public List<String> getSelectFields() {
		return selectFields;
	}
}
