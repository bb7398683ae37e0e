/*
 * Supplies the default seqNo for a new size template row as one more than the highest seqNo among
 * the main entity's non-deleted size rows.
 */
package com.core.cbx.sizetemplate.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.defaulting.generator.AbstractDefaultFieldValueGenerator;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * The Class SeqNoDefaultValueGenerator.
 */
public class SeqNoDefaultValueGenerator extends AbstractDefaultFieldValueGenerator {

    /* (non-Javadoc)
     * @see com.core.cbx.defaulting.generator.AbstractDefaultFieldValueGenerator#getValue()
     */
    @Override
    public Object getValue() {

        Collection<DynamicEntity> sizeTemplateSizesList = mainEntity.getEntityCollection("sizeTemplateSizes");
        // Starting at 0 makes an empty list, or one with no usable seqNo, yield 1.
        Long maxSeqNo = 0L;
        if (CollectionUtils.isNotEmpty(sizeTemplateSizesList)) {
            for (DynamicEntity sizeTemplateSize : sizeTemplateSizesList) {
                if (sizeTemplateSize.isDeletedEntity()) {
                    continue;
                }
                Long seqNo = sizeTemplateSize.getLong("seqNo");
                // Null seqNo values are skipped; for live rows 3 and 7 plus a deleted 9, the
                // result is 8.
                if (seqNo != null && seqNo > maxSeqNo) {
                    maxSeqNo = seqNo;
                }
            }
        }
        return maxSeqNo + 1L;
    }

}
