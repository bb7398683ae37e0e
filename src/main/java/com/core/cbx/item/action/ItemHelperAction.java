package com.core.cbx.item.action;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The Item helper.
 */
public final class ItemHelperAction {

    /** The Constant SKU_DELETE_FLAG. */
    private static final String SKU_DELETE_FLAG = "skuDeleteFlag";

    /** The Constant SKU_DELETED_LIST. */
    private static final String SKU_DELETED_LIST = "skuDeletedList";

    /**
     * Instantiates a new item helper.
     */
    private ItemHelperAction() {

    }

    /**
     * Construct sku list.
     *
     * @param entity
     *            the entity
     * @return the list
     */
    public static List<DynamicEntity> constructSkuList(DynamicEntity entity)
        throws DataException{
        // By default, deleted skus are returned in the list flagged as deleted, instead of being
        // collected in the item's deleted sku list.
        return constructSkuList(entity, true);
    }

    /**
     * This method is used to add/delete Customer, Market, Channel, Color, and Size for an existing Item
     *
     * <p>
     * Every combination of item customer (with its market and channel) and spec color and size
     * becomes one sku, keyed by "CUST-MARKET-CHANNEL-COLOR-SIZE". Existing skus with a matching key
     * are kept and synced with the spec, new combinations get new skus, and existing skus without a
     * matching key are marked as deleted.
     * </p>
     *
     * @param itemEntity the item entity
     * @param isDeleteHandled whether deleted skus are returned in the list; otherwise they are
     *            collected in the item's deleted sku list
     * @return the final sku list
     * @throws DataException the data exception
     */
    public static List<DynamicEntity> constructSkuList(DynamicEntity itemEntity, boolean isDeleteHandled)
        throws DataException {
        List<DynamicEntity> newItemSkuList = new ArrayList<DynamicEntity>();
        int skuDeleteCount = 0;
        //a new spec has no ids yet, so sku keys fall back to seq and label
        DynamicEntity spec = (DynamicEntity) itemEntity.get("specId");
        boolean specIsNew = false;
        if ((spec != null && spec.isNewEntity())) {
            specIsNew = true;
        }
        //orginal sku list of item
        List<DynamicEntity> orginalItemSkuList = (List<DynamicEntity>) itemEntity.get("itemSku");
        //transform into map which key is "CUST-MARKET-CHANNEL-COLOR-SIZE"
        Map<String, DynamicEntity> orginalSkuMap = constructOrginalSkuMap(orginalItemSkuList, specIsNew);

        //final sku list of item
        List<DynamicEntity> itemCustList = (List<DynamicEntity>) itemEntity.get("itemCust");
        List<DynamicEntity> colorList = null;
        List<DynamicEntity> sizeList = null;
        String specId = null;
        // A saved spec holding no colors is reloaded in full. With an empty color list no
        // combination is built, and every existing sku would be treated as removed.
        if (spec != null && !spec.isNewEntity()) {
            specId = ObjectUtils.toString(spec.getId());
            colorList = (List<DynamicEntity>) spec.get("specColor");
            if (CollectionUtils.isEmpty(colorList) && StringUtils.isNotBlank(specId)) {
                spec = DynamicEntityModel.getFullEntity("Spec", specId);
            }
        }
        // A new spec is used as it stands in memory.
        if (spec != null) {
            colorList = (List<DynamicEntity>) spec.get("specColor");
            sizeList = (List<DynamicEntity>) spec.get("specSize");
        }
        // This call removes every matched sku from orginalSkuMap, so it must run before the
        // deletion below. What is left are skus with no current combination, plus duplicates
        // stored under skuDeleteFlag keys.
        Map<String, DynamicEntity> newSkuMap =
            constructNewSkuMap(orginalSkuMap, itemCustList, colorList, sizeList);
        //remove the sku that doesn't exist in the new item cust list
        if (orginalSkuMap != null) {
            // Leftover skus are flagged as deleted and returned under their old keys.
            if (isDeleteHandled) {
                //since no manual delete here, all will be treat as deleted entity
                for (Entry<String, DynamicEntity>entry: orginalSkuMap.entrySet()) {
                    String key = entry.getKey();
                    DynamicEntity delEntity = entry.getValue();
                    delEntity.setDeletedEntity();
                    newSkuMap.put(key, delEntity);
                }
                //since the method may be called many times, add the deleted list again
                List<DynamicEntity> deletedItemSkuList = (List<DynamicEntity>)itemEntity.get(SKU_DELETED_LIST);
                // Skus in the deleted list get skuDeletedList0, skuDeletedList1, ... keys so they
                // are returned too.
                if (CollectionUtils.isNotEmpty(deletedItemSkuList)) {
                    for (DynamicEntity deletedItemSku : deletedItemSkuList) {
                        newSkuMap.put(SKU_DELETED_LIST + skuDeleteCount++, deletedItemSku);
                    }
                }
            } else {
                //get the existing delete list in entity
                List<DynamicEntity>  deletedItemSkuList = (List<DynamicEntity>)itemEntity.get(SKU_DELETED_LIST);
                //add into delete list
                if (deletedItemSkuList == null) {
                    // The list is created on first use and stored on the item, so later calls
                    // append to the same list.
                    deletedItemSkuList = new ArrayList<DynamicEntity>();
                }
                for (Entry<String, DynamicEntity>entry: orginalSkuMap.entrySet()) {
                    String key = entry.getKey();
                    DynamicEntity delEntity = entry.getValue();
                    delEntity.setDeletedEntity();
                    deletedItemSkuList.add(delEntity);
                }
                itemEntity.put(SKU_DELETED_LIST, deletedItemSkuList);
            }
        }

        // The result order follows HashMap iteration, not the order of customers, colors or sizes.
        for (Entry<String, DynamicEntity>entry: newSkuMap.entrySet()) {
            newItemSkuList.add(entry.getValue());
        }
        return newItemSkuList;
    }

    /**
     * Checks if is sku deleted, since spec maybe confirmed, and make combination based individaully, also spec
     * color and size can be removed.
     *
     * @param itemEntity the item entity
     * @return true, if is sku deleted
     * @throws DataException the data exception
     */
    public static boolean isSkuDeleteNeeded(DynamicEntity itemEntity)
        throws DataException{
        //final sku list of item
        List<DynamicEntity> itemCustList = (List<DynamicEntity>) itemEntity.get("itemCust");
        List<DynamicEntity> colorList = null;
        List<DynamicEntity> sizeList = null;
        //a new spec has no ids yet, so sku keys fall back to seq and label
        DynamicEntity spec = (DynamicEntity) itemEntity.get("specId");
        boolean specIsNew = false;
        if ((spec != null && spec.isNewEntity())) {
            specIsNew = true;
        }
        String specId = null;
        // A saved spec holding no colors is reloaded in full, as in constructSkuList.
        if (spec != null && !spec.isNewEntity()) {
            specId = ObjectUtils.toString(spec.getId());
            colorList = (List<DynamicEntity>) spec.get("specColor");
            if (CollectionUtils.isEmpty(colorList) && StringUtils.isNotBlank(specId)) {
                spec = DynamicEntityModel.getFullEntity("Spec", specId);
            }
        }
        if (spec != null) {
            colorList = (List<DynamicEntity>) spec.get("specColor");
            sizeList = (List<DynamicEntity>) spec.get("specSize");
        }
        // Starting from an empty map, no existing sku is synced or removed. Only the set of
        // current keys is needed, and the new ItemSku entities built along the way are discarded.
        Map<String, DynamicEntity> compareSkuMap =
            constructNewSkuMap(new HashMap<String, DynamicEntity>(), itemCustList, colorList, sizeList);
        //orginal sku list of item
        List<DynamicEntity> orginalItemSkuList = (List<DynamicEntity>) itemEntity.get("itemSku");
        //check the original skus against the new combinations
        return isSkuDeleteNeeded(orginalItemSkuList, specIsNew, compareSkuMap);
    }

    /**
     * Construct item sku map by customized customer, market, channel, color, size.
     *
     * @param itemCustList the item cust list
     * @param colorList the color list
     * @param sizeList the size list
     * @return the map of (itemSku,"CUST-MARKET-CHANNEL-COLOR-SIZE" value)
     */
    private static Map<String, DynamicEntity> constructNewSkuMap(Map<String, DynamicEntity> orginalSkuMap,
        List<DynamicEntity> itemCustList, List<DynamicEntity> colorList, List<DynamicEntity> sizeList)
        throws DataException {
        Map<String, DynamicEntity> newSkuMap = new HashMap<String, DynamicEntity>();
        // If customers, colors or sizes are empty, no sku is built, and the map comes back empty.
        if (CollectionUtils.isNotEmpty(itemCustList) && CollectionUtils.isNotEmpty(colorList)
            && CollectionUtils.isNotEmpty(sizeList)) {
            for (DynamicEntity itemCust : itemCustList) {
                // Deleted customers produce no skus, so their existing skus are left over as
                // unmatched.
                if (itemCust.isDeletedEntity()) {
                    continue;
                }
                String skuKey = StringUtils.EMPTY;
                String custId = StringUtils.EMPTY;
                String market = StringUtils.EMPTY;
                String channel = StringUtils.EMPTY;
                String color = StringUtils.EMPTY;
                String size = StringUtils.EMPTY;
                DynamicEntity custEntity = (DynamicEntity) itemCust.get("custId");
                if (custEntity != null) {
                    custId = ObjectUtils.toString(custEntity.getId());
                }
                DynamicEntity marketEntity = (DynamicEntity) itemCust.get("market");
                if (marketEntity != null) {
                    market = ObjectUtils.toString(marketEntity.get("code"));
                }
                DynamicEntity channelEntity = (DynamicEntity) itemCust.get("channel");
                if (channelEntity != null) {
                    channel = ObjectUtils.toString(channelEntity.get("code"));
                }
                // One key is built per customer, color and size. For example, 2 customers, 3
                // colors and 4 sizes give 24 keys.
                for (DynamicEntity colorEntity : colorList) {
                    if (colorEntity == null || colorEntity.isDeletedEntity()) {
                        continue;
                    }

                    // A saved color is keyed by its id. A color without an id falls back to
                    // seq-label, as getSkuKey does.
                    if (colorEntity != null) {
                        //use the id of the color
                        color = ObjectUtils.toString(colorEntity.getId());
                    }
                    if (colorEntity != null && StringUtils.isEmpty(color)) {
                        //just use sequence number of color + '-' + color # = 01-red
                        color = ObjectUtils.toString(colorEntity.get("seq")) + "-"
                            + ObjectUtils.toString(colorEntity.get("label"));
                    }
                    for (DynamicEntity sizeEntity : sizeList) {
                        if (sizeEntity == null || sizeEntity.isDeletedEntity()) {
                            continue;
                        }
                        // A saved size is keyed by its id. A size without an id falls back to
                        // seq-label.
                        if (sizeEntity != null) {
                            //use the id of the size
                            size = ObjectUtils.toString(sizeEntity.getId());
                        }
                        if (sizeEntity != null && StringUtils.isEmpty(size)) {
                            //just use sequence number of size + '-' + size label = 01-XL
                            size = ObjectUtils.toString(sizeEntity.get("seqNo")) + "-"
                                + ObjectUtils.toString(sizeEntity.get("label"));
                        }
                        // Example: customer id c1, market EU, channel WEB, color id 55 and size
                        // 01-XL give c1-EU-WEB-55-01-XL. Missing parts stay empty, as in
                        // c1---55-01-XL.
                        skuKey = custId + "-" + market + "-" + channel + "-" + color + "-" + size;
                        // Matched entries are taken out of orginalSkuMap, so each existing sku is
                        // reused at most once. Customer, market and channel are already part of
                        // the key and are not rewritten.
                        if (orginalSkuMap.containsKey(skuKey)) {
                            DynamicEntity itemSku = orginalSkuMap.get(skuKey);
                            if (itemSku != null) {
                                //item sku already exists, sync with spec and the color seq, color label, size seq and size label
                                itemSku.putValue("colorId", colorEntity);
                                itemSku.putValue("colorSeq", colorEntity.get("seq"));
                                itemSku.putValue("colorLabel", colorEntity.get("label"));
                                itemSku.putValue("sizeId", sizeEntity);
                                itemSku.putValue("sizeSeq", sizeEntity.get("seqNo"));
                                itemSku.putValue("sizeLabel", sizeEntity.get("label"));
                            }
                            newSkuMap.put(skuKey, itemSku);
                            orginalSkuMap.remove(skuKey);
                        } else {
                            //item sku is new one
                            DynamicEntity itemSku = DynamicEntityModel.createDynamicEntity("ItemSku");
                            itemSku.putValue("custId", custEntity);
                            itemSku.putValue("market", marketEntity);
                            itemSku.putValue("channel", channelEntity);
                            itemSku.putValue("colorId", colorEntity);
                            itemSku.putValue("colorSeq", colorEntity.get("seq"));
                            itemSku.putValue("colorLabel", colorEntity.get("label"));
                            itemSku.putValue("sizeId", sizeEntity);
                            itemSku.putValue("sizeSeq", sizeEntity.get("seqNo"));
                            itemSku.putValue("sizeLabel", sizeEntity.get("label"));
                            newSkuMap.put(skuKey, itemSku);
                        }
                    }
                }
            }
        }
        return newSkuMap;
    }


    /**
     * Construct original sku list.
     *
     * @param orginalItemSkuList the item sku list
     * @return the map of (itemSku,"CUST-MARKET-CHANNEL-COLOR-SIZE" value)
     */
    private static Map<String, DynamicEntity> constructOrginalSkuMap(List<DynamicEntity> orginalItemSkuList,
        boolean newEntity) {
        Map<String, DynamicEntity> orginalSkuMap = new HashMap<String, DynamicEntity>();
        int skuDeleteCount = 0;
        if (CollectionUtils.isNotEmpty(orginalItemSkuList)) {
            for (DynamicEntity itemSku : orginalItemSkuList) {
                // Skus already deleted are ignored, so they are neither matched nor deleted again.
                if (itemSku.isDeletedEntity()) {
                    continue;
                }
                String skuKey = getSkuKey(itemSku, newEntity);
                // A second sku with the same key is stored under skuDeleteFlag plus a counter.
                // That key never matches a combination, so the duplicate ends up deleted.
                if (orginalSkuMap.containsKey(skuKey)) {
                    //has duplicate sku, mark delete flag to solve the special case.
                    orginalSkuMap.put(SKU_DELETE_FLAG + skuDeleteCount++, itemSku);
                } else {
                    orginalSkuMap.put(skuKey, itemSku);
                }
            }
        }

        return orginalSkuMap;
    }

    /**
     * Gets the sku key.
     *
     * @param itemSku the item sku
     * @param newEntity the new entity
     * @return the sku key
     */
    private static String getSkuKey(DynamicEntity itemSku, boolean newEntity) {
        String skuKey = StringUtils.EMPTY;
        String custId = StringUtils.EMPTY;
        String market = StringUtils.EMPTY;
        String channel = StringUtils.EMPTY;
        String color = StringUtils.EMPTY;
        String size = StringUtils.EMPTY;
        DynamicEntity custEntity = (DynamicEntity) itemSku.get("custId");
        if (custEntity != null) {
            custId = ObjectUtils.toString(custEntity.getId());
        }
        DynamicEntity marketEntity = (DynamicEntity) itemSku.get("market");
        if (marketEntity != null) {
            market = ObjectUtils.toString(marketEntity.get("code"));
        }
        DynamicEntity channelEntity = (DynamicEntity) itemSku.get("channel");
        if (channelEntity != null) {
            channel = ObjectUtils.toString(channelEntity.get("code"));
        }
        DynamicEntity colorEntity = (DynamicEntity) itemSku.get("colorId");
        if (colorEntity != null) {
            color = ObjectUtils.toString(colorEntity.getId());
        }
        // For a new spec, the seq-label form is used even when the color has an id, so keys line
        // up with those built from the unsaved spec.
        if (colorEntity != null && (newEntity || StringUtils.isEmpty(color))) {
            //new created spec without id, just use sequence number of color + '-' + color # = 01-red
            color = ObjectUtils.toString(colorEntity.get("seq")) + "-"
                + ObjectUtils.toString(colorEntity.get("label"));
        }
        DynamicEntity sizeEntity = (DynamicEntity) itemSku.get("sizeId");
        if (sizeEntity != null) {
            size = ObjectUtils.toString(sizeEntity.getId());
        }
        // The same rule applies to size.
        if (sizeEntity != null && (newEntity || StringUtils.isEmpty(size))) {
            //new created spec without id, just use sequence number of size + '-' + size label = 01-XL
            size = ObjectUtils.toString(sizeEntity.get("seqNo")) + "-"
                + ObjectUtils.toString(sizeEntity.get("label"));
        }
        skuKey = custId + "-" + market + "-" + channel + "-" + color + "-" + size;
        return skuKey;
    }

    /**
     * Checks if is sku deleted.
     *
     * @param orginalItemSkuList the orginal item sku list
     * @param newEntity the new entity
     * @param compareSkuMap the compare sku map
     * @return the boolean delete
     */
    private static boolean isSkuDeleteNeeded(List<DynamicEntity> orginalItemSkuList, boolean newEntity,
        Map<String, DynamicEntity> compareSkuMap) {
        // With no current combinations, false is returned even when skus exist.
        if (compareSkuMap != null && compareSkuMap.size() > 0) {
            if (CollectionUtils.isNotEmpty(orginalItemSkuList)) {
                for (DynamicEntity itemSku : orginalItemSkuList) {
                    if (itemSku.isDeletedEntity()) {
                        continue;
                    }
                    String skuKey = getSkuKey(itemSku, newEntity);
                    // Returns true on the first existing sku that has no combination. Combinations
                    // that are only added do not count.
                    if (!compareSkuMap.containsKey(skuKey)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
