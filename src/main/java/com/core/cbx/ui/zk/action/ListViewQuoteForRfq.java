/*
 * Returns null on every call, whatever the rfqBriefIds entry in the context holds.
 */
package com.core.cbx.ui.zk.action;

import java.util.List;
import java.util.Map;

public class ListViewQuoteForRfq implements UIAction {

    public Object execute(Map<String, Object> actContext) {
        List<String> briefList = (List<String>) actContext.get("rfqBriefIds");

        return null;
    }
}
