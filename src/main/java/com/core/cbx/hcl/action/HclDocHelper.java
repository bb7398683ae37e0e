package com.core.cbx.hcl.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Prepares a hierarchy (Hcl) document for its form: the navigation starts at the top (the path of
 * node ids, "/"), at level 1 of the levels of its type, and copies of the nodes as read are kept
 * as originalHclNodes (a copy rebuilds its nodes from them); top nodes have no parent node.
 */
public final class HclDocHelper {

	private HclDocHelper() {
	}

	public static void handleForHclDoc(DynamicEntity doc) throws ActionException {
		doc.put("navigation", "/");
		doc.put("typeLevel", Long.valueOf(1));
		DynamicEntity hclType = getHclType(doc.getString("hclTypeId"));
		if (hclType != null) {
			// the form names the type: a new hierarchy is given the type's id only
			doc.put("hclTypeId", hclType);
		}
		Collection<DynamicEntity> levels = hclType == null ? null : hclType.getEntityCollection("levels");
		doc.put("totalLevel", Integer.valueOf(levels == null ? 0 : levels.size()));
		List<DynamicEntity> originalNodes = new ArrayList<DynamicEntity>();
		Collection<DynamicEntity> nodes = doc.getEntityCollection("hclNodes");
		if (nodes != null) {
			for (DynamicEntity node : nodes) {
				// A top node is stored with its hierarchy as parent; the form and the copy take it
				// as a node without a parent node.
				if (StringUtils.equals(node.getString("parentId"), doc.getId())) {
					node.put("parentId", null);
				}
				originalNodes.add(node.clone());
			}
		}
		doc.put("originalHclNodes", originalNodes);
	}

	/**
	 * Gives each live node of the document its full lineage: the codes of the nodes from the top
	 * node down to it, joined by "/" ("A/B" for the node B under the top node A).
	 */
	public static void setFullLineages(DynamicEntity doc) {
		Map<String, DynamicEntity> nodesById = new HashMap<String, DynamicEntity>();
		Collection<DynamicEntity> nodes = doc.getEntityCollection("hclNodes");
		if (nodes == null) {
			return;
		}
		for (DynamicEntity node : nodes) {
			if (!node.isDeletedEntity() && node.getId() != null) {
				nodesById.put(node.getId(), node);
			}
		}
		for (DynamicEntity node : nodesById.values()) {
			String fullLineage = node.getString("code");
			for (DynamicEntity parent = nodesById.get(node.getString("parentId")); parent != null;
					parent = nodesById.get(parent.getString("parentId"))) {
				fullLineage = parent.getString("code") + "/" + fullLineage;
			}
			node.put("fullLineage", fullLineage);
		}
	}

	/**
	 * The live nodes of the document under the parent node (the top nodes when it is empty).
	 */
	public static Collection<DynamicEntity> getHclNodesInGroupByParentId(DynamicEntity doc, String parentId) {
		List<DynamicEntity> group = new ArrayList<DynamicEntity>();
		Collection<DynamicEntity> nodes = doc.getEntityCollection("hclNodes");
		if (nodes != null) {
			for (DynamicEntity node : nodes) {
				if (!node.isDeletedEntity()
						&& StringUtils.equals(StringUtils.trimToNull(node.getString("parentId")), StringUtils.trimToNull(parentId))) {
					group.add(node);
				}
			}
		}
		return group;
	}

	private static DynamicEntity getHclType(String hclTypeId) throws ActionException {
		if (StringUtils.isEmpty(hclTypeId)) {
			return null;
		}
		try {
			return DynamicEntityModel.getFullEntity("HclType", hclTypeId);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to read the levels of the hierarchy type " + hclTypeId, e);
		}
	}
}
