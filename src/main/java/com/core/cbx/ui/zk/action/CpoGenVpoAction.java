/*
 * Fills nested colour/size and shipment-detail rows on a VPO entity from a CPO entity once the
 * "cpoGenVpo" inheritance has copied the data across. afterInheritance runs reSetColorSize first,
 * which adds VpoItemCs rows to VPO items linked to CPO items. It then runs reSetShipDtl, which
 * adds VpoShipDtl rows with colour, size and colour/size children. Both methods first index the
 * CPO's nested colour/size rows in a map through initCsMapByKeyList, keyed by the concatenated ID
 * values of chosen fields. They then look up VPO combinations by building the same key in the same
 * field order, and append new rows to the lists already on the VPO before storing those lists back
 * with put.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This is gen vendor po class.
 */
public class CpoGenVpoAction extends AbstractMultiDataInheritanceAction {

    private static final CNTLogger logger = LogFactory.getLogger(CpoGenVpoAction.class);

    /**
     * Adds "cpoGenVpo" to the inherited inheritanceIdList as the inheritance id this action runs.
     */
    @Override
    protected void setInheritanceIdList() {
        this.inheritanceIdList.add("cpoGenVpo");
    }

    /**
     * Returning false tells the base action that the form need not be reloaded after inheritance.
     */
    @Override
    protected boolean isFormReloadRequired() {
        return false;
    }

    /**
     * Receives the CPO as source and the VPO as target; colour/size rows are rebuilt before ship
     * details.
     */
    @Override
    protected void afterInheritance(DynamicEntity source, DynamicEntity target) {
        reSetColorSize(source, target);
        reSetShipDtl(source, target);
    }

    /**
     * Handles each VPO item whose cpoItemId equals the ID of an item in the CPO's cpoItem list.
     * For every pairing of its vpoItemColor and vpoItemSize rows that has a matching CPO
     * colour/size row, it adds one new VpoItemCs. A null VPO returns at once. Example: an item
     * with 2 colours and 3 sizes gets up to 6 rows, one fewer for each pair with no CPO match.
     */
    public static void reSetColorSize(DynamicEntity cpo, DynamicEntity vpo) {
        if (vpo == null) {
          return;
        }

        // Looks up the CPO's cpoItemCs rows by key; the key fields must stay in the order colour,
        // size, item because the lookup below concatenates them the same way.
        Map<String, DynamicEntity> cpoItemCsMap = new HashMap<String, DynamicEntity>();
        List<String> cpoItemCsKeyList = new ArrayList<String>();
        cpoItemCsKeyList.add("cpoItemColorId");
        cpoItemCsKeyList.add("cpoItemSizeId");
        cpoItemCsKeyList.add("cpoItemId");
        initCsMapByKeyList(cpo, cpoItemCsMap, "cpoItem", "cpoItemCs", cpoItemCsKeyList);

        Collection<DynamicEntity> vpoItemList = BusinessUtil.getList(vpo, "vpoItem");
        Collection<DynamicEntity> cpoItemList = BusinessUtil.getList(cpo, "cpoItem");

        // VPO items with no matching CPO item are skipped and keep their existing colour/size
        // rows.
        for (DynamicEntity vpoItem : vpoItemList) {

          boolean findVpoItem = false;
          for (DynamicEntity cpoItem : cpoItemList) {
            if (StringUtils.equals(vpoItem.getString("cpoItemId"), cpoItem.getId())) {
              findVpoItem = true;
            }
          }

          if (!findVpoItem) {
            continue;
          }

          Collection<DynamicEntity> vpoItemColorList = BusinessUtil.getList(vpoItem, "vpoItemColor");
          Collection<DynamicEntity> vpoItemSizeList = BusinessUtil.getList(vpoItem, "vpoItemSize");
          Collection<DynamicEntity> vpoItemCsList = BusinessUtil.getList(vpoItem, "vpoItemCs");
          // An item whose colour or size list is null or empty gets no new rows, and its vpoItemCs
          // list is not written back.
          if (vpoItemColorList == null || vpoItemColorList.size() == 0 || vpoItemSizeList == null || vpoItemSizeList.size() == 0) {

          } else {

            for (DynamicEntity vpoItemColor : vpoItemColorList) {
              for (DynamicEntity vpoItemSize : vpoItemSizeList) {

                // The key is colour ID + size ID + item ID with no separator, e.g. colour "C1",
                // size "S2" and item "I3" give "C1S2I3", matching the keys built from the CPO.
                String cpoItemCsMapKey = BusinessUtil.getSaftIDValue(vpoItemColor.get("cpoItemColorId")) + BusinessUtil.getSaftIDValue(vpoItemSize.get("cpoItemSizeId")) + BusinessUtil
                    .getSaftIDValue(vpoItem.get("cpoItemId"));
                DynamicEntity cpoItemCs = cpoItemCsMap.get(cpoItemCsMapKey);

                if (cpoItemCs == null) {
                  logger.debug("afterInheritance: It is unable to find the CPO ITEM CS entity!");
                  logger.debug("afterInheritance: CPO_ITEM_COLOR_ID=" + BusinessUtil.getSaftIDValue(vpoItemColor.get("cpoItemColorId")));
                  logger.debug("afterInheritance: CPO_ITEM_SIZE_ID=" + BusinessUtil.getSaftIDValue(vpoItemSize.get("cpoItemSizeId")));
                  // A missing CPO row skips only this colour/size pair.
                  continue;
                }

                // Creates the row in the VPO's entity version and flags it as new. CPO references
                // are stored as ID values, while vpoItemColorId and vpoItemSizeId hold the VPO
                // colour and size entities themselves.
                DynamicEntity vpoItemCs = new DynamicEntityImp("VpoItemCs", vpo.getEntityVersion());
                vpoItemCs.setNewEnity();
                vpoItemCs.putValue("cpoItemCsId", BusinessUtil.getSaftIDValue(cpoItemCs));
                vpoItemCs.putValue("cpoItemColorId", BusinessUtil.getSaftIDValue(cpoItemCs.get("cpoItemColorId")));
                vpoItemCs.putValue("cpoItemSizeId", BusinessUtil.getSaftIDValue(cpoItemCs.get("cpoItemSizeId")));
                vpoItemCs.putValue("vpoItemColorId", vpoItemColor);
                vpoItemCs.putValue("vpoItemSizeId", vpoItemSize);
                vpoItemCs.putValue("vpoItemId", BusinessUtil.getSaftIDValue(vpoItemColor.get("vpoItemId")));
                vpoItemCs.putValue("specId", BusinessUtil.getSaftIDValue(vpoItem.get("specId")));
                vpoItemCs.putValue("specColorId", BusinessUtil.getSaftIDValue(vpoItemColor.get("specColorId")));
                vpoItemCs.putValue("specSizeId", BusinessUtil.getSaftIDValue(vpoItemSize.get("specSizeId")));

                // Appends to the list read from the item, so rows already there are kept.
                vpoItemCsList.add(vpoItemCs);
              }
            }
            vpoItem.put("vpoItemCs", vpoItemCsList);
          }
        }
        vpo.put("vpoItem", vpoItemList);
    }

    /**
     * For each CPO ship detail, finds the VPO item with the same cpoItemId and the VPO ship with
     * the same cpoShipId. When both exist, it builds a new VpoShipDtl holding those two entities,
     * the CPO detail, its quantity, pack and quantity types, and colour, size and colour/size
     * children. Example: 3 CPO details whose items and ships all match add 3 VPO details.
     */
    public static void reSetShipDtl(DynamicEntity cpo, DynamicEntity vpo) {
        
        // Keys CPO ship detail colour/size rows by colour ID then size ID; getVpoShipDtlCsList
        // builds its lookup keys in this same order.
        List<String> cpoShipDtlCsKeyList = new ArrayList<String>();
        cpoShipDtlCsKeyList.add("cpoShipDtlColorId");
        cpoShipDtlCsKeyList.add("cpoShipDtlSizeId");
        Map<String, DynamicEntity> cpoShipDtlCsMap = new HashMap<String, DynamicEntity>();
        initCsMapByKeyList(cpo, cpoShipDtlCsMap, "cpoShipDtl", "cpoShipDtlCs", cpoShipDtlCsKeyList);

        Collection<DynamicEntity> vpoItemList = BusinessUtil.getList(vpo, "vpoItem");
        Collection<DynamicEntity> cpoShipDtlList = BusinessUtil.getList(cpo, "cpoShipDtl");
        Collection<DynamicEntity> vpoShipDtlList = BusinessUtil.getList(vpo, "vpoShipDtl");
        Collection<DynamicEntity> vpoShipList = BusinessUtil.getList(vpo, "vpoShip");

        for (DynamicEntity cpoShipDtl : cpoShipDtlList) {
          DynamicEntity vpoShipDtl = new DynamicEntityImp("VpoShipDtl", vpo.getEntityVersion());

          String cpoItemId = BusinessUtil.getSaftIDValue(cpoShipDtl.get("cpoItemId"));
          // Takes the first VPO item whose cpoItemId ID value equals the CPO detail's item ID, or
          // null if there is none.
          DynamicEntity vpoItem = getEntityById(vpoItemList, "cpoItemId", cpoItemId);

          String cpoShipId = BusinessUtil.getSaftIDValue(cpoShipDtl.get("cpoShipId"));
          DynamicEntity vpoShip = getEntityById(vpoShipList, "cpoShipId", cpoShipId);

          // If either match is missing, this CPO detail is skipped and gets no VPO detail.
          if (vpoItem == null || vpoShip == null) {
            continue;
          }

          vpoShipDtl.setNewEnity();
          vpoShipDtl.putValue("vpoItemId", vpoItem);
          vpoShipDtl.putValue("vpoShipId", vpoShip);
          vpoShipDtl.putValue("cpoShipDtlId", cpoShipDtl);
          // The CPO quantity seeds both qty and originalQty.
          vpoShipDtl.putValue("qty", cpoShipDtl.get("qty"));
          vpoShipDtl.putValue("originalQty", cpoShipDtl.get("qty"));
          vpoShipDtl.putValue("packType", cpoShipDtl.get("packType"));
          vpoShipDtl.putValue("qtyType", cpoShipDtl.get("qtyType"));

          // The colour and size lists are put on the VPO detail before the colour/size rows are
          // built, because getVpoShipDtlCsList reads them back from vpoShipDtl.
          Collection<DynamicEntity> vpoShipDtlColorList = getVpoShipDtlColorList(vpoShipDtl, cpoShipDtl);
          Collection<DynamicEntity> vpoShipDtlSizeList = getVpoShipDtlSizeList(vpoShipDtl, cpoShipDtl);

          vpoShipDtl.put("vpoShipDtlColor", vpoShipDtlColorList);
          vpoShipDtl.put("vpoShipDtlSize", vpoShipDtlSizeList);

          Collection<DynamicEntity> vpoShipDtlCsList = getVpoShipDtlCsList(vpoShipDtl, cpoShipDtl, cpoShipDtlCsMap);

          vpoShipDtl.put("vpoShipDtlCs", vpoShipDtlCsList);
          // Appends to the VPO's existing vpoShipDtl list, which is stored back once all CPO
          // details are processed.
          vpoShipDtlList.add(vpoShipDtl);
        }
        vpo.put("vpoShipDtl", vpoShipDtlList);
    }

    /**
     * Walks every child in the entity's levelOneKey list and every grandchild in each child's
     * levelTwoKey list. Each grandchild is stored in map under the key from getKeyValueFromEntity.
     * Grandchildren with equal keys overwrite one another, so the last one visited wins.
     */
    private static void initCsMapByKeyList(DynamicEntity entity, Map<String, DynamicEntity> map,
                                           String levelOneKey, String levelTwoKey, List<String> keyList) {

      Collection<DynamicEntity> levelOneList = BusinessUtil.getList(entity, levelOneKey);

      for (DynamicEntity levelOneEntity : levelOneList) {

        Collection<DynamicEntity> levelTwoList = BusinessUtil.getList(levelOneEntity, levelTwoKey);

        for (DynamicEntity levelTwoEntity : levelTwoList) {
          String key = getKeyValueFromEntity(levelTwoEntity, keyList);
          map.put(key, levelTwoEntity);
        }
      }
    }

    /**
     * Concatenates the ID values of the listed fields in list order with no separator; e.g. fields
     * holding "A" and "B" give "AB".
     */
    private static String getKeyValueFromEntity(DynamicEntity entity, List<String> keyList) {
      StringBuffer sb = new StringBuffer();
      for (String keyString : keyList) {
        sb.append(BusinessUtil.getSaftIDValue(entity.get(keyString)));
      }
      return sb.toString();
    }

    /**
     * Builds one VpoShipDtlCs for every pairing of the detail's colour and size rows, so 2 colours
     * and 2 sizes give 4 rows. Reference fields come from the colour and size rows. The CPO row
     * found by colour ID + size ID supplies id, colorSizeQty and ratios. New rows are appended to
     * the detail's current vpoShipDtlCs list, which is returned.
     */
    private static Collection<DynamicEntity> getVpoShipDtlCsList(DynamicEntity vpoShipDtl, DynamicEntity cpoShipDtl,
                                                                 Map<String, DynamicEntity> cpoShipDtlCsMap) {
        Collection<DynamicEntity> vpoShipDtlColorList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlColor");
        Collection<DynamicEntity> vpoShipDtlSizeList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlSize");
        Collection<DynamicEntity> vpoShipDtlCsList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlCs");
        for (DynamicEntity color : vpoShipDtlColorList) {
          for (DynamicEntity size : vpoShipDtlSizeList) {

            DynamicEntity cs = new DynamicEntityImp("VpoShipDtlCs", vpoShipDtl.getEntityVersion());
            cs.setNewEnity();

            cs.putValue("vpoItemId", color.get("vpoItemId"));
            cs.putValue("vpoShipId", color.get("vpoShipId"));
            cs.putValue("vpoShipDtlId", color.get("vpoShipDtlId"));
            cs.putValue("specId", color.get("specId"));
            cs.putValue("specColorId", color.get("specColorId"));
            cs.putValue("vpoItemColorId", color.get("vpoItemColorId"));
            cs.putValue("specSizeId", size.get("specSizeId"));
            cs.putValue("vpoItemSizeId", size.get("vpoItemSizeId"));
            cs.putValue("vpoShipDtlColorId", color);
            cs.putValue("vpoShipDtlSizeId", size);

            String cpoShipDtlCsMapKey = BusinessUtil.getSaftIDValue(color.get("cpoShipDtlColorId")) + BusinessUtil.getSaftIDValue(size.get("cpoShipDtlSizeId"));
            DynamicEntity cpoCs = cpoShipDtlCsMap.get(cpoShipDtlCsMapKey);

            // An unmatched pair is only logged; its row is still added, just without the
            // CPO-sourced id, quantity and ratios.
            if (cpoCs == null) {
              logger.debug("afterInheritance: It is unable to find the CPO SHIP DTL CS entity!");
              logger.debug("afterInheritance: CPO_SHIP_DTL_COLOR_ID=" + BusinessUtil.getSaftIDValue(color.get("cpoShipDtlColorId")));
              logger.debug("afterInheritance: CPO_SHIP_DTL_SIZE_ID=" + BusinessUtil.getSaftIDValue(size.get("cpoShipDtlSizeId")));
            }

            if (cpoCs != null) {
              cs.putValue("cpoShipDtlCsId", cpoCs.get("id"));
              cs.putValue("colorSizeQty", cpoCs.get("colorSizeQty"));
              cs.putValue("ratios", cpoCs.get("ratios"));
            }
            vpoShipDtlCsList.add(cs);
          }
        }
        return vpoShipDtlCsList;
    }

    /**
     * Creates one VpoShipDtlSize per size row of the CPO ship detail. Each copies the VPO detail's
     * item and ship references, the spec IDs and the CPO size's ID, code and name. It is also
     * linked to the VPO item size whose cpoItemSizeId equals the CPO size's cpoItemSizeId, and the
     * link is left unset when none matches. New rows are appended to the detail's vpoShipDtlSize
     * list, which is returned.
     */
    private static Collection<DynamicEntity> getVpoShipDtlSizeList(DynamicEntity vpoShipDtl, DynamicEntity cpoShipDtl) {

        Collection<DynamicEntity> vpoShipDtlSizeList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlSize");
        Collection<DynamicEntity> cpoShipDtlSizeList = BusinessUtil.getList(cpoShipDtl, "cpoShipDtlSize");

        for (DynamicEntity cpoSize : cpoShipDtlSizeList) {
          DynamicEntity size = new DynamicEntityImp("VpoShipDtlSize", vpoShipDtl.getEntityVersion());
          size.setNewEnity();
          size.put("vpoItemId", vpoShipDtl.get("vpoItemId"));
          size.put("vpoShipId", vpoShipDtl.get("vpoShipId"));
          size.put("specId", BusinessUtil.getSaftIDValue(cpoSize.get("specId")));
          size.put("specSizeId", BusinessUtil.getSaftIDValue(cpoSize.get("specSizeId")));

          // vpoItemId holds the VPO item entity set in reSetShipDtl, so it can be cast and its
          // vpoItemSize rows searched.
          DynamicEntity vpoItem = (DynamicEntity)vpoShipDtl.get("vpoItemId");
          Collection<DynamicEntity> vpoItemSizeList = BusinessUtil.getList(vpoItem, "vpoItemSize");
          DynamicEntity vpoItemSize = getEntityById(vpoItemSizeList, "cpoItemSizeId", BusinessUtil.getSaftIDValue(cpoSize.get("cpoItemSizeId")));
          if (vpoItemSize != null) {
            size.put("vpoItemSizeId", vpoItemSize);
          }

          size.put("cpoShipDtlSizeId", BusinessUtil.getSaftIDValue(cpoSize.get("id")));
          size.put("sizeCode", cpoSize.get("sizeCode"));
          size.put("sizeName", cpoSize.get("sizeName"));
          vpoShipDtlSizeList.add(size);
        }
        return vpoShipDtlSizeList;
    }

    /**
     * Works like the size variant but for colours. It creates one VpoShipDtlColor per CPO colour
     * row, links it to the VPO item colour with the same cpoItemColorId, and also carries
     * colorQty.
     */
    private static Collection<DynamicEntity> getVpoShipDtlColorList(DynamicEntity vpoShipDtl, DynamicEntity cpoShipDtl) {
        Collection<DynamicEntity> vpoShipDtlColorList = BusinessUtil.getList(vpoShipDtl, "vpoShipDtlColor");
        Collection<DynamicEntity> cpoShipDtlColorList = BusinessUtil.getList(cpoShipDtl, "cpoShipDtlColor");

        for (DynamicEntity cpoColor : cpoShipDtlColorList) {
          DynamicEntity color = new DynamicEntityImp("VpoShipDtlColor", vpoShipDtl.getEntityVersion());
          color.setNewEnity();
          color.put("vpoItemId", vpoShipDtl.get("vpoItemId"));
          color.put("vpoShipId", vpoShipDtl.get("vpoShipId"));
          color.put("specId", BusinessUtil.getSaftIDValue(cpoColor.get("specId")));
          color.put("specColorId", BusinessUtil.getSaftIDValue(cpoColor.get("specColorId")));

          DynamicEntity vpoItem = (DynamicEntity)vpoShipDtl.get("vpoItemId");
          Collection<DynamicEntity> vpoItemColorList = BusinessUtil.getList(vpoItem, "vpoItemColor");
          DynamicEntity vpoItemColor = getEntityById(vpoItemColorList, "cpoItemColorId", BusinessUtil.getSaftIDValue(cpoColor.get("cpoItemColorId")));
          if (vpoItemColor != null) {
            color.put("vpoItemColorId", vpoItemColor);
          }

          color.put("cpoShipDtlColorId", BusinessUtil.getSaftIDValue(cpoColor.get("id")));
          color.put("colorCode", cpoColor.get("colorCode"));
          color.put("colorName", cpoColor.get("colorName"));
          color.put("colorQty", cpoColor.get("colorQty"));
          vpoShipDtlColorList.add(color);
        }
        return vpoShipDtlColorList;
    }

    /**
     * Searches linearly and returns the first entity whose key field, as an ID value, equals id. A
     * null list or no match returns null, and the no-match case is logged at debug level.
     */
    private static DynamicEntity getEntityById(Collection<DynamicEntity> entityList, String key, String id) {

        if (entityList == null) {
           return null;
        }

        for (DynamicEntity entity : entityList) {
          if (BusinessUtil.getSaftIDValue(entity.get(key)).equals(id)) {
            return entity;
          }
        }

        logger.debug("It is unable to getEntityById by key=" + key + ", id=" + id);
        return null;
    }
}
