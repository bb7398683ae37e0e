/*
 * Static helpers for the cost-template form. One builds the source-type, basis-type and operator
 * dropdown stores as lists of maps, each holding an "id" and a "name". The other reloads a single
 * named dropdown store on a composer. The IDs produced here are the codes that the composer and
 * row renderers compare against.
 */
package com.core.cbx.costtempl.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class CostingHelper {
    public static final String SRC_TYPE_ADVANCED = "Advanced";
    public static final String SRC_TYPE_ADVANCED_UPPER_CASE = "ADVANCED";
    public static final String SRC_TYPE_LOOKUP = "Lookup";
    public static final String SRC_TYPE_FIELD = "Field";
    public static final String SRC_TYPE_FIXED = "Fixed";
    public static final String SRC_TYPE_CUSTOMIZED = "Customized";
    public static final String SRC_TYPE_CUSTOMIZED_UPPER_CASE = "CUSTOMIZED";
    
    public static final String SRC_TYPE_ID = "id";
    public static final String SRC_TYPE_NAME = "name";
    public static final String OPERATOR_STORE_1 = "1";
    public static final String OPERATOR_STORE_2 = "2";
    public static final String OPERATOR_STORE_MULTIPLY = "Multiply";
    public static final String OPERATOR_STORE_DIVIDE = "Divide";
    
    private CostingHelper() {}
    
    /**
     * Reload assigned dropdown store
     * 
     * @param ddsId id of the dropdown store to reload
     * @param composer composer holding the dropdown stores
     */
    public static void refreshSpecDDS(String ddsId, GenericComposer composer) {
        // The map is scanned for a key equal to ddsId, and that store is reloaded. Since map keys
        // are unique, a store reloads at most once, and an ID not in the map causes no reload. The
        // composer must also be a BaseFormComposer for the cast to succeed.
        Map<String, List<Object>> dds = composer.getDropdownStores();
        for(Map.Entry<String, List<Object>> en : dds.entrySet()){
            String id = en.getKey();
            if(StringUtils.equals(id, ddsId)){
                ((BaseFormComposer)composer).reloadSpecificDropdownStore(ddsId);
            }
        }
    }
    
    /**
     * Each entry's ID is the upper-cased name, except "Advanced", which gets the ID "CUSTOMIZED".
     * The resulting source-type entries are CUSTOMIZED/Advanced, LOOKUP/Lookup, FIELD/Field and
     * FIXED/Fixed. These match the codes CostElemRowRenderer uses to pick a store.
     */
    public static void constructCustomDDS(Map<String, List<Object>> dropdownStores) {
        // Source type
        String[] sourceType = { SRC_TYPE_ADVANCED, SRC_TYPE_LOOKUP, SRC_TYPE_FIELD, SRC_TYPE_FIXED };
        List l = new ArrayList();
        for (String type : sourceType) {
            Map m = new HashMap();
            if (StringUtils.equals(SRC_TYPE_ADVANCED_UPPER_CASE, type.toUpperCase())) {
                m.put(SRC_TYPE_ID, CostingHelper.SRC_TYPE_CUSTOMIZED_UPPER_CASE);
            } else {
                m.put(SRC_TYPE_ID, type.toUpperCase());
            }
            m.put(SRC_TYPE_NAME, type);
            l.add(m);
        }
        dropdownStores.put(CostTemplComposer.DDS_ID_SOURCE_TYPE_STORE, l);
        
        // Basis type
        String[] a2 = { "Fixed", "Field" };
        // The basis-type store yields FIXED/Fixed and FIELD/Field. These are the codes that decide
        // which basis columns are editable.
        l = new ArrayList();
        for (String e : a2) {
            Map m = new HashMap();
            m.put(SRC_TYPE_ID, e.toUpperCase());
            m.put(SRC_TYPE_NAME, e);
            l.add(m);
        }
        dropdownStores.put(CostTemplComposer.DDS_ID_BASIS_TYPE_STORE, l);
        
        // Operator combo
        String[][] a3 = { {OPERATOR_STORE_1, OPERATOR_STORE_MULTIPLY}, 
                          {OPERATOR_STORE_2, OPERATOR_STORE_DIVIDE} };
        // Operator entries use numeric-string IDs rather than upper-cased names: "1" is Multiply
        // and "2" is Divide.
        l = new ArrayList();
        for (String[] e : a3) {
            Map m = new HashMap();
            m.put(SRC_TYPE_ID, e[0]);
            m.put(SRC_TYPE_NAME, e[1]);
            l.add(m);
        }
        // Each put replaces any list already stored under that key.
        dropdownStores.put(CostTemplComposer.DDS_ID_OPERATOR_STORE, l);
    }
}
