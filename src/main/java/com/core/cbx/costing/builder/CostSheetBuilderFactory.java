package com.core.cbx.costing.builder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cost sheet builders of entities, registered by class; a document's cost sheets are built by
 * the builder of its entity.
 */
public class CostSheetBuilderFactory {

	private static final CostSheetBuilderFactory INSTANCE = new CostSheetBuilderFactory();

	private final Map<String, Class<? extends GenericCostSheetBuilder>> builders =
			new ConcurrentHashMap<String, Class<? extends GenericCostSheetBuilder>>();

	private CostSheetBuilderFactory() {
	}

	public static CostSheetBuilderFactory getInstance() {
		return INSTANCE;
	}

	public void register(String entityName, Class<? extends GenericCostSheetBuilder> builderClass) {
		builders.put(entityName, builderClass);
	}

	/**
	 * A new builder for the entity's documents, or null when none is registered.
	 */
	public GenericCostSheetBuilder getBuilder(String entityName) {
		Class<? extends GenericCostSheetBuilder> builderClass = builders.get(entityName);
		if (builderClass == null) {
			return null;
		}
		try {
			return builderClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cost sheet builder cannot be made: " + builderClass, e);
		}
	}
}
