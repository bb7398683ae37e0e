/*
 * Contract for fetching the entities related to a given document entity.
 */
package com.core.cbx.forum.ui;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public interface ForumRelatedRetriever {
    public List<DynamicEntity> retrieve(DynamicEntity docEntity);
}
