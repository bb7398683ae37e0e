/*
 * Contract for fetching reference entities for a module, given a query string.
 */
package com.core.cbx.forum.reference;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public interface ReferenceDataRetriever {

    public List<DynamicEntity> retrieve(String module, String query);
}
