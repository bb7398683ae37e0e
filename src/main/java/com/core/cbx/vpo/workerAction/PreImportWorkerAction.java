/*
 * Prepares an imported Vpo before saving. The imported vpoItem rows are cloned and removed. Each
 * clone's item is then run through inheritance to create new vpoItem rows, and every child
 * collection that points at a vpoItem is pointed to the new row with the same _RawRow. Next, the
 * cloned values are written back over the inherited fields, so imported data takes precedence.
 * Finally, offer sheet ids are looked up and the merchandise hierarchy is checked against the
 * header. The steps share state on the entity itself, namely the clone list under clonedVpoItem
 * and an assignedRawRow flag per row, so they must run in the order execute uses.
 */
package com.core.cbx.vpo.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.ImportUtil;
import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

public class PreImportWorkerAction  extends AbstractPreImportWorkerAction {
    /**
     * Keys stored on the entities: the Vpo carries the clone list, and each new vpoItem carries a
     * flag showing its item and raw row are already set.
     */
    private final static String KEY_CLONED_VPO_ITEM = "clonedVpoItem";
    private final static String KEY_ASSIGNED_RAW_ROW = "assignedRawRow";

    @Override
    public void execute() throws ActionException {

        // Order matters: the second step reads the clone list stored by the first, and the
        // hierarchy check needs the final vpoItem rows; any DataException is wrapped as
        // ActionException 110055.
        try {
            assignInheritanceValue();
            //继承后用导入的原始数据覆盖继承字段
            assignRawDataToInheritanceFields();
            hierarchyValidationAndSetOfferSheetIdToVpoItem();

        } catch (DataException e) {
            throw new ActionException("110055", "Data exception occurs in pre-import process of Vpo excel upload.", e);
        }
    }

    /**
     * 克隆导入的VpoItem，按商品重新继承生成VpoItem，并把新的VpoItem关联到各层子表
     * @throws DataException
     * @throws ActionException
     */
    private void assignInheritanceValue() throws DataException, ActionException {

        DynamicEntity vpo = getEntity();
        Collection<DynamicEntity> vpoItemList = vpo.getEntityCollection("vpoItem");
        Collection<DynamicEntity> clonedVpoItemList = new ArrayList<>();
        // A Vpo with no vpoItem collection gives an empty clone list, so the later loops do
        // nothing.
        if(vpoItemList != null){
            for(DynamicEntity vpoItem : vpoItemList){
                clonedVpoItemList.add(vpoItem.clone());
            }
        }

        vpo.put(KEY_CLONED_VPO_ITEM, clonedVpoItemList);
        // With the imported rows removed, the vpoItem collection read after each transform holds
        // only rows made by inheritance.
        vpo.remove("vpoItem");
        //以克隆的VpoItem的商品进行继承
        for(DynamicEntity clonedVpoItem : clonedVpoItemList) {
            DynamicEntity item = clonedVpoItem.getEntity("itemId");

            // Runs the clone's item through the vpoItemSelect inheritance into the Vpo as the
            // current user.
            DataInheritanceModel.transform(item, "vpoItemSelect", AuthenticationUtil.getUser(), vpo, true);
            //为Vpo中尚未赋值的VpoItem设置商品和原始行号
            for (DynamicEntity newItem : vpo.getEntityCollection("vpoItem")) {
                // A missing flag counts as false. Unflagged rows are the ones the latest transform
                // added; they take this clone's item and _RawRow. Example: with clones from raw
                // rows 3 and 5, the first pass tags its new row 3, and the second pass tags only
                // its own new row 5.
                boolean assignedRawRow = (newItem.get(KEY_ASSIGNED_RAW_ROW) == null ? false : (Boolean)newItem.get(KEY_ASSIGNED_RAW_ROW));
                if (!assignedRawRow) {
                    newItem.put("itemId",item);
                    newItem.put("_RawRow", clonedVpoItem.get("_RawRow"));
                    newItem.put(KEY_ASSIGNED_RAW_ROW, true);
                }
            }
        }

        // Runs after every clone is processed, because matching by _RawRow needs all new rows
        // tagged.
        reassignNewVpoItemIdToEachLevel(vpo);
    }


    /**
     * Covers each collection whose rows hold vpoItemId: vpoShipDtl, vpoCharge and vpoShipDc on the
     * Vpo, the size, color and cs rows under each vpoShipDtl, and vpoDcDtl under each vpoShipDc.
     */
    private void reassignNewVpoItemIdToEachLevel(DynamicEntity vpo){

        Collection<DynamicEntity> vpoItemList = vpo.getEntityCollection("vpoItem");

        //vpoShipDtl
        replaceVpoItem(vpoItemList, vpo, "vpoShipDtl");

        Collection<DynamicEntity> vpoShipDtlList = vpo.getEntityCollection("vpoShipDtl");
        if(!CollectionUtils.isEmpty(vpoShipDtlList)){
            for(DynamicEntity vpoShipDtl : vpoShipDtlList){

                //vpoShipDtlSize
                replaceVpoItem(vpoItemList, vpoShipDtl, "vpoShipDtlSize");

                //vpoShipDtlColor
                replaceVpoItem(vpoItemList, vpoShipDtl, "vpoShipDtlColor");

                //vpoShipDtlCs
                replaceVpoItem(vpoItemList, vpoShipDtl, "vpoShipDtlCs");
            }
        }

        //vpoCharge
        replaceVpoItem(vpoItemList, vpo, "vpoCharge");

        //vpoShipDc
        replaceVpoItem(vpoItemList, vpo, "vpoShipDc");

        Collection<DynamicEntity> vpoShipDcList = vpo.getEntityCollection("vpoShipDc");
        if(!CollectionUtils.isEmpty(vpoShipDcList)){
            for(DynamicEntity vpoShipDc : vpoShipDcList){

                //vpoDcDtl
                replaceVpoItem(vpoItemList, vpoShipDc, "vpoDcDtl");
            }
        }
    }

    /**
     * For each child, takes _RawRow from the vpoItem it currently references and switches the
     * reference to the first new row with an equal _RawRow. New rows are read with an empty-string
     * default, so a child whose raw row is null never matches. A null parent, an empty collection,
     * or a child without a match leaves things unchanged.
     */
    private void replaceVpoItem(Collection<DynamicEntity> newItemList, DynamicEntity parentEntity, String collectionName){
        if(parentEntity != null){
            Collection<DynamicEntity> collectionList = parentEntity.getEntityCollection(collectionName);
            if(!CollectionUtils.isEmpty(collectionList)){
                for(DynamicEntity child : collectionList){
                    DynamicEntity childVpoItem = child.getEntity("vpoItemId");
                    if(childVpoItem != null){
                        String rawRow = childVpoItem.getString("_RawRow");
                        for(DynamicEntity newItem : newItemList){
                            if(StringUtils.equals(rawRow, newItem.getString("_RawRow", ""))){
                                child.put("vpoItemId", newItem);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 按原始行号把克隆的VpoItem中有值的字段写回继承后的VpoItem
     * @throws DataException
     */
    public void assignRawDataToInheritanceFields() throws DataException {
        Collection<DynamicEntity> vpoItemList;
        DynamicEntity vpo = getEntity();
        // Reads the clone list stored by assignInheritanceValue, so this must run after that
        // method.
        Collection<DynamicEntity> clonedVpoItemList = (Collection<DynamicEntity>)vpo.get(KEY_CLONED_VPO_ITEM);
        Map<String, DynamicEntity> clonedVpoItemMap = new HashMap<>();
        for(DynamicEntity clonedVpoItem: clonedVpoItemList){
            // Clones are keyed by _RawRow; if two share a raw row, the later one replaces the
            // earlier in the map.
            clonedVpoItemMap.put(clonedVpoItem.getString("_RawRow"), clonedVpoItem);
        }

        if(clonedVpoItemMap.size() > 0) {
            vpoItemList = vpo.getEntityCollection("vpoItem");
            if (vpoItemList != null) {
                // Only fields declared in the latest VpoItem definition are copied.
                EntityDefinition entityDef = EntityDefModel.getLatestEntityDefinition("VpoItem");
                List<FieldDefinition> fieldDefinitions = entityDef.getFieldDefinitions();
                for (DynamicEntity vpoItem : vpoItemList) {
                    DynamicEntity clonedVpoItem = clonedVpoItemMap.get(vpoItem.getString("_RawRow"));
                    if (clonedVpoItem != null) {
                        for (FieldDefinition fieldDef : fieldDefinitions) {
                            String fieldId = fieldDef.getFieldId();
                            Object fieldValue = clonedVpoItem.get(fieldId);
                            // A null clone value never overwrites. Non-collection values overwrite
                            // whenever non-null, and collections only when they hold at least one
                            // element; e.g. a clone field holding 0 replaces the inherited value.
                            if (fieldValue != null) {
                                if (!(fieldValue instanceof Collection)) {
                                    vpoItem.put(fieldId, clonedVpoItem.get(fieldId));
                                }
                                //集合字段只在非空时覆盖
                                if(fieldValue instanceof Collection) {
                                    if(((Collection) fieldValue).size() > 0){
                                        vpoItem.put(fieldId, clonedVpoItem.get(fieldId));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验item和vpoItem的商品层次与Vpo的是否一致并set offerSheetId
     */
    private void hierarchyValidationAndSetOfferSheetIdToVpoItem() throws DataException {
        DynamicEntity vpo = getEntity();

        DynamicEntity headerHierarchy = vpo.getEntity("merchandiseHierarchy");

        // Held in a HashSet, so rows sharing an equal item entity add it once.
        Collection<DynamicEntity> itemEntities = new HashSet<>();
        Collection<DynamicEntity> vpoItemEntities = vpo.getEntityCollection("vpoItem");
        if(vpoItemEntities != null){
            for(DynamicEntity vpoItemEntity : vpoItemEntities){
                // Offer sheet ids are set on every row before the hierarchy checks run.
                setOfferSheetIdToVpoItem(vpoItemEntity);
                //商品可能为空，需要判空
                DynamicEntity vpoItemItemEntity = vpoItemEntity.getEntity("itemId");
                if(vpoItemItemEntity != null) {
                    itemEntities.add(vpoItemItemEntity);
                }
            }
            String module = EntityDefManager.getModuleCodeByEntityName(vpo.getEntityName());
            // Both the items and the vpoItem rows are compared with the header hierarchy. A
            // mismatch is logged through msgLogger as an error on merchandiseHierarchy and is not
            // thrown.
            boolean itemValidateResult = ImportUtil.compareItemLevelHclWithHeaderLevel(module, headerHierarchy,
                    itemEntities, "merchandiseHierarchy");
            if (!itemValidateResult) {
                msgLogger.error(vpo.getEntityName(), "merchandiseHierarchy", "Items' hierarchy are not of the same or not in accordance with Vpo Header's.");
            }
            boolean vpoItemValidateResult = ImportUtil.compareItemLevelHclWithHeaderLevel(module, headerHierarchy,
                    vpoItemEntities, "merchandiseHierarchy");
            if (!vpoItemValidateResult) {
                msgLogger.error(vpo.getEntityName(), "merchandiseHierarchy", "VpoItems' hierarchy are not of the same or not in accordance with Vpo Header's.");
            }
        }

    }

    /**
     * 设置offerSheet到vpoItem
     */
    private void setOfferSheetIdToVpoItem(DynamicEntity vpoItem) throws DataException {
        // Only new rows are looked up; existing rows keep their values.
        if(vpoItem.isNewEntity()){
            String offerSheetId = vpoItem.getString("offerSheetId");
            String offerSheetNo = vpoItem.getString("offerSheetNo");
            // Returns early when an id is already present or when there is no offer sheet number
            // to look up.
            if(StringUtils.isNotEmpty(offerSheetId) || StringUtils.isEmpty(offerSheetNo)){
                return;
            }
            Criterion criterion = new Criterion("Offersheet");
            criterion.addRestriction(Restriction.eq("osNo", offerSheetNo));
            criterion.addRestriction(Restriction.eq("isLatest", true));
            // Looks for the latest Offersheet whose osNo equals the imported number; if none is
            // found, offerSheetId stays unset.
            DynamicEntity offerSheet = DynamicEntityModel.findUniqueBy(criterion, false);
            if (offerSheet != null) {
                vpoItem.putValue("offerSheetId", offerSheet.getId());
            }
        }
    }
}
