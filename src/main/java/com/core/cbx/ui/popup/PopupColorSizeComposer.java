/*
 * Abstract base for color and size popups that bind to a clone of the opener's document.
 * beforeDataBinding first has the subclass fill attributeMap with collection names and key fields.
 * It then clones the "doc" argument into datasource and copies modified-value maps from the
 * original onto the clone, including its matching color, size and color-size rows. The original
 * document stays reachable through originalDatasource, and the dropdown stores come from the
 * parent composer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.zkoss.zk.ui.Component;

public abstract class PopupColorSizeComposer extends BasePopupComposer {

    private static final long serialVersionUID = 1L;
    
    /**
     * Holds the opener's document so it stays reachable after datasource is replaced by its clone.
     */
    protected Map<String, Object> originalDatasource = new HashMap<String, Object>();
    
    /**
     * Maps logical names such as "csCollectionId" or "colorKey" to a concrete document's field
     * names. The subclass fills it, and resetCsModifiedValueMap reads it.
     */
    protected Map<String, String> attributeMap = new HashMap<String, String>();
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        // Runs dataBinding explicitly once the base compose has finished.
        dataBinding();
    }
    
    @Override
    protected void beforeDataBinding() {
        // This has to come first, because resetCsModifiedValueMap looks up every collection and
        // key name in attributeMap, which is empty until the subclass fills it.
        this.setAttributeMap(attributeMap);
        
        // The "$composer" argument must be a BaseFormComposer, and its dropdown stores are reused
        // by the popup.
        parentComposer = (BaseFormComposer) arg.get("$composer");
        originalDatasource = (Map<String, Object>) arg.get("doc");
        // The document must be a DynamicEntity; the popup binds to the clone, and the
        // modified-value maps are copied onto it right after.
        datasource = ((DynamicEntity)originalDatasource).clone();
        resetCsModifiedValueMap((DynamicEntity)originalDatasource, (DynamicEntity)datasource);
        dropdownStores = parentComposer.getDropdownStores();
    }
    
    /**
     * Copies the modified value maps of the original datasource onto the cloned one,
     * including the matching rows of the color, size and color & size tables.
     */
    private void resetCsModifiedValueMap(DynamicEntity orginalDatasource, DynamicEntity currDatasource) {
        // If either document is missing there is nothing to copy.
        if (orginalDatasource == null || currDatasource == null) {
            return;
        }
        
        // putAll adds and overwrites entries but keeps any keys that only the clone already has.
        currDatasource.getModifiedValueMap().putAll(orginalDatasource.getModifiedValueMap());
        
        // If a collection is absent from either document, that table is skipped below.
        List<DynamicEntity> originalCsList = (List<DynamicEntity>) orginalDatasource.get(attributeMap.get("csCollectionId"));
        List<DynamicEntity> currCsList = (List<DynamicEntity>) currDatasource.get(attributeMap.get("csCollectionId"));
        
        List<DynamicEntity> originalColorList = (List<DynamicEntity>) orginalDatasource.get(attributeMap.get("colorCollectionId"));
        List<DynamicEntity> currColorList = (List<DynamicEntity>) currDatasource.get(attributeMap.get("colorCollectionId"));
        
        List<DynamicEntity> originalSizeList = (List<DynamicEntity>) orginalDatasource.get(attributeMap.get("sizeCollectionId"));
        List<DynamicEntity> currSizeList = (List<DynamicEntity>) currDatasource.get(attributeMap.get("sizeCollectionId"));
        
        // Rows match when both the color and size ids are equal as strings. ObjectUtils.toString
        // makes a null id "", so rows that both lack an id also match. Every pair is compared, so
        // an original row with color C1 and size S2 copies its map onto each clone row with C1 and
        // S2.
        if (originalCsList != null && currCsList != null) {
            for (DynamicEntity originalCs : originalCsList) {
                String originalSpecColorId = ObjectUtils.toString(originalCs.get(attributeMap.get("csColorKey")));
                String originalSpecSizeId = ObjectUtils.toString(originalCs.get(attributeMap.get("csSizeKey")));    
                
                for (DynamicEntity currCs : currCsList) {
                    String currSpecColorId = ObjectUtils.toString(currCs.get(attributeMap.get("csColorKey")));
                    String currSpecSizeId = ObjectUtils.toString(currCs.get(attributeMap.get("csSizeKey")));
                    if (originalSpecColorId.equals(currSpecColorId) && originalSpecSizeId.equals(currSpecSizeId)) {
                        currCs.getModifiedValueMap().putAll(originalCs.getModifiedValueMap());
                    }
                }
            }
        }
        
        // Color rows match on the colorKey field alone, using the same string comparison.
        if (originalColorList != null && currColorList != null) {
            for (DynamicEntity originalColor : originalColorList) {
                String originalSpecColorId = ObjectUtils.toString(originalColor.get(attributeMap.get("colorKey")));
                
                for (DynamicEntity currColor : currColorList) {
                    String currSpecColorId = ObjectUtils.toString(currColor.get(attributeMap.get("colorKey")));
                    if (originalSpecColorId.equals(currSpecColorId)) {
                        currColor.getModifiedValueMap().putAll(originalColor.getModifiedValueMap());
                    }
                }
            }
        }
        
        // Size rows match on the sizeKey field alone, using the same string comparison.
        if (originalSizeList != null && currSizeList != null) {
            for (DynamicEntity originalSize : originalSizeList) {
                String originalSpecSizeId = ObjectUtils.toString(originalSize.get(attributeMap.get("sizeKey")));
                
                for (DynamicEntity currSize : currSizeList) {
                    String currSpecSizeId = ObjectUtils.toString(currSize.get(attributeMap.get("sizeKey")));
                    if (originalSpecSizeId.equals(currSpecSizeId)) {
                        currSize.getModifiedValueMap().putAll(originalSize.getModifiedValueMap());
                    }
                }
            }
        }
    }
    
    public Map<String, Object> getOriginalDatasource() {
        return originalDatasource;
    }

    public void setOriginalDatasource(Map<String, Object> originalDatasource) {
        this.originalDatasource = originalDatasource;
    }
    
    /**
     * Called at the start of beforeDataBinding with this class's map. Implementations put the keys
     * that resetCsModifiedValueMap reads: csCollectionId, colorCollectionId, sizeCollectionId,
     * colorKey, sizeKey, csColorKey and csSizeKey.
     */
    protected abstract void setAttributeMap(Map<String, String> attributeMap);
    
}
