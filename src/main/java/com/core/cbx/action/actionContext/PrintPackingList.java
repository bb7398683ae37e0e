/*
 * Print context that passes the document and parameter map straight to PrintDoc.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class PrintPackingList extends PrintDoc {
    public PrintPackingList(DynamicEntity doc, Map<String, Object> params) {
        super(doc, params);
    }
}
