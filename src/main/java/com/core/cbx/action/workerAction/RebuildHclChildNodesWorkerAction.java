/*
 * Replaces a target document's HclNode tree with fresh copies of an original document's nodes. The
 * source nodes are grouped by parentId, and the tree is then rebuilt depth-first from the root
 * group. Each copy gets a new UUID, a parentId pointing at its new parent and a lineage made from
 * the new ids. The group map is shared state, so it must be initialised before buildHclNodes runs.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Rebuilds the hclNodes of the target doc as copies of the original doc's nodes,
 * with new ids, parent ids and lineages.
 */
public class RebuildHclChildNodesWorkerAction implements WorkerAction {

	/**
	 * Key on the original document under which an existing target's pre-edit node list is
	 * expected.
	 */
	public static final String ORIGINAL_HCL_NODES_KEY = "originalHclNodes";
	private final DynamicEntity originalDoc;
	private final DynamicEntity targetDoc;
	/**
	 * Key: parent node id, or "rootGroup" if the parent id is empty. Value: child hclNodes
	 */
	private Map<String, List<DynamicEntity>> originalHclNodesGroupMap;
	private final CNTLogger logger = LogFactory
			.getLogger(RebuildHclChildNodesWorkerAction.class);


	public RebuildHclChildNodesWorkerAction(DynamicEntity originalDoc, DynamicEntity targetDoc) {
		this.originalDoc = originalDoc;
		this.targetDoc = targetDoc;
	}

	@Override
	public void execute() throws ActionException {
		// Runs only when the target already has nodes. A new target is rebuilt from the original
		// document's hclNodes and its collection is cleared. An existing target is rebuilt from
		// the list stored under ORIGINAL_HCL_NODES_KEY, and its current nodes are marked deleted
		// but kept in the collection. In both cases the rebuilt nodes are appended.
		Collection<DynamicEntity> dHclNodes = targetDoc.getEntityCollection("hclNodes");

		if (CollectionUtils.isNotEmpty(dHclNodes)) {

			if (targetDoc.isNewEntity()) {
				initHclNodesGroupMap(originalDoc.getEntityCollection("hclNodes"));
				dHclNodes.clear();

			} else {
				initHclNodesGroupMap(
						(List<DynamicEntity>) originalDoc.get(ORIGINAL_HCL_NODES_KEY));
				// mark the target doc's existing nodes as deleted
				for (DynamicEntity dHclNode : dHclNodes) {
					dHclNode.setDeletedEntity();
				}
			}

			dHclNodes.addAll(buildHclNodes(null, null));
		}

	}

	private void initHclNodesGroupMap(Collection<DynamicEntity> hclNodes) {
		this.originalHclNodesGroupMap = divideHclNodesIntoGroup(hclNodes);

	}

	/**
	 * Children are found by the source parent's original id, while the copies point at the new
	 * parent's id. Each node is added before its subtree. Lineage example: a root copy gets "/";
	 * its child under new id A gets "/" + A = "/A", with no extra slash because the parent lineage
	 * has length 1; a grandchild under B gets "/A/B".
	 */
	private Collection<DynamicEntity> buildHclNodes(DynamicEntity parentHclNode,
			String sourceHclParentId) {
		String parentId = null;
		String lineage = null;
		if (parentHclNode == null) {
			lineage = "/";
		} else {
			parentId = parentHclNode.getId();
			StringBuffer sb = new StringBuffer();
			String parentLineage = parentHclNode.getString("lineage");
			sb.append(parentLineage);
			sb.append(parentLineage.length() > 1 ? "/" : "").append(parentId);
			lineage = sb.toString();
		}
		Collection<DynamicEntity> newHclNodes = new ArrayList<DynamicEntity>();

		Collection<DynamicEntity> sNodes = getHclNodesFromGroupMap(sourceHclParentId);
		if (CollectionUtils.isNotEmpty(sNodes)) {
			for (DynamicEntity sourceHclNode : sNodes) {
				DynamicEntity newHclNode = sourceHclNode.copy();
				String uuid = UUIDGenerator.getUUID();
				newHclNode.setId(uuid);
				newHclNode.putValue("parentId", parentId);
				newHclNode.putValue("lineage", lineage);
				newHclNodes.add(newHclNode);
				newHclNodes.addAll(buildHclNodes(newHclNode, sourceHclNode.getId()));
			}

		}
		return newHclNodes;
	}

	private Map<String, List<DynamicEntity>> divideHclNodesIntoGroup(
			Collection<DynamicEntity> hclNodes) {
		// Nodes with a null or empty parentId share the rootGroup list. The order inside each list
		// follows the input collection.
		Map<String, List<DynamicEntity>> hclNodesGroupMap = new HashMap<String, List<DynamicEntity>>();
		if (CollectionUtils.isNotEmpty(hclNodes)) {
			for (DynamicEntity hclNode : hclNodes) {
				String hclNodesGroupMapKey = hclNode.getString("parentId");
				if (StringUtils.isEmpty(hclNodesGroupMapKey)) {
					hclNodesGroupMapKey = "rootGroup";
				}

				List<DynamicEntity> temporaryHclNodeList = hclNodesGroupMap.get(hclNodesGroupMapKey);
				if (temporaryHclNodeList == null) {
					temporaryHclNodeList = new ArrayList<DynamicEntity>();
					logger.debug("Create Group[" + hclNodesGroupMap.size() + "], the key is"
							+ hclNodesGroupMapKey);
					hclNodesGroupMap.put(hclNodesGroupMapKey, temporaryHclNodeList);
				}

				temporaryHclNodeList.add(hclNode);
			}
		}
		return hclNodesGroupMap;
	}

	private List<DynamicEntity> getHclNodesFromGroupMap(String hclNodeParentId) {
		// A null parent means the root level. A parent with no children returns null, which
		// buildHclNodes treats as an empty group.
		String hclNodesGroupMapKey = hclNodeParentId == null ? "rootGroup": hclNodeParentId;
		return this.originalHclNodesGroupMap.get(hclNodesGroupMapKey);
	}
}
