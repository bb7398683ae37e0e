package com.core.cbx.spec.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The Class SpecMeasurementCalculationHelper.
 */
public final class SpecMeasurementCalculationHelper {

    /**
     * Instantiates a new spec measurement calculation helper.
     */
    private SpecMeasurementCalculationHelper() {

    }

    /**
     * Refresh spec measurement.
     *
     * @param doc
     *            the doc
     * @throws ActionException
     *             the action exception
     */
    public static void refreshSpecMeasurement(DynamicEntity doc) throws ActionException {
        // Check whether there are spec grading rules.
        @SuppressWarnings("unchecked")
        Collection<DynamicEntity> specGradingRules = doc.getEntityCollection("specGradingRules");
        @SuppressWarnings("unchecked")
        Collection<DynamicEntity> specMeasurements = doc.getEntityCollection("specMeasurements");
        // Mark all existing spec measurements as deleted before regenerating them.
        if (!CollectionUtils.isEmpty(specMeasurements)) {
            for (DynamicEntity specMeasurement : specMeasurements) {
                specMeasurement.setDeletedEntity();
            }
        }
        // Returns only after the deletions, so a spec without grading rules ends with no live
        // measurements.
        if (CollectionUtils.isEmpty(specGradingRules)) {
            return;
        }
        // Inherit grading rules to spec measurements.
        inheritGradingRulesToMeasurements(doc);
        // Check measurement type.
        Collection<DynamicEntity> sampleSizeStoreList = doc.getEntityCollection("sampleSizeStore");
        // Values are calculated only when a measurement type is set and its name is not Actual
        // Size, in any letter case; otherwise inherited values stay.
        DynamicEntity measurementType = doc.getEntity("measurementType");
        if (measurementType != null) {
            String measurementTypeName = measurementType.getString("name");
            if (!StringUtils.equalsIgnoreCase(measurementTypeName, "Actual Size")) {
                calculateSpecMeasurements(doc, sampleSizeStoreList);
            }
        }
    }

    /**
     * Inherit grading rules to measurements.
     *
     * @param doc
     *            the DynamicEntity
     * @throws ActionException
     *             the action exception
     */
    private static void inheritGradingRulesToMeasurements(DynamicEntity doc) throws ActionException {
        // Get spec grading rules.
        @SuppressWarnings("unchecked")
        Collection<DynamicEntity> specGradingRules = doc.getEntityCollection("specGradingRules");
        if (CollectionUtils.isEmpty(specGradingRules)) {
            return;
        }
        // Deleted rules are not inherited, and if every rule is deleted the transform is skipped.
        List<DynamicEntity> srcEntityList = new ArrayList<DynamicEntity>();
        for (DynamicEntity specGradingRule : specGradingRules) {
            if (!specGradingRule.isDeletedEntity()) {
                srcEntityList.add(specGradingRule);
            }
        }
        if (srcEntityList.size() > 0) {
            try {
                DataInheritanceModel.transform(srcEntityList, SpecMeasurementCalculationHelper.getInheritanceIdForRefreshMeasurement(),
                        AuthenticationUtil.getUser(), doc, true);
            }
            catch (DataException e) {
                throw new ActionException("110063", "Exception occurs when proceed inheritance task", e);
            }
        }
    }

    /**
     * Calculate spec measurements.
     *
     * @param doc
     *            the DynamicEntity
     * @param sampleSizeStoreList
     *            the sample size stores
     */
    private static void calculateSpecMeasurements(DynamicEntity doc, Collection<DynamicEntity> sampleSizeStoreList) {
        // Retrieve spec measurements.
        @SuppressWarnings("unchecked")
        Collection<DynamicEntity> specMeasurements = doc.getEntityCollection("specMeasurements");
        // Loop specMeasurements to calculate automatically.
        if (CollectionUtils.isNotEmpty(specMeasurements)) {
            // Existing rows were all marked deleted in refreshSpecMeasurement, so only rows added
            // since then are calculated.
            for (DynamicEntity specMeasurement : specMeasurements) {
                // Calculate only new spec measurements row.
                if ((specMeasurement.isNewEntity()) && !specMeasurement.isDeletedEntity()) {
                    // sampleSize must hold an integer; Integer.valueOf throws
                    // NumberFormatException when it is null or not numeric.
                    String sCurrentSeqNo = doc.getString("sampleSize");
                    calculateSpecMeasurement(specMeasurement, sampleSizeStoreList, Integer.valueOf(sCurrentSeqNo));
                }
            }
        }
    }

    /**
     * Calculate spec measurement.
     *
     * @param specMeasurement
     *            the specMeasurement
     * @param sampleSizeStoreList
     *            the sampleSizeStoreList
     * @param iCurrentSeqNo
     *            the iCurrentSeqNo
     */
    public static void calculateSpecMeasurement(DynamicEntity specMeasurement,
            Collection<DynamicEntity> sampleSizeStoreList, int iCurrentSeqNo) {

        // Use the revised measurement of this specMeasurement, if it is not null
        BigDecimal sampleSizeColumnValue = specMeasurement.getBigDecimal("revisedMeasurement");

        // revisedMeasurement wins over sampleMeasurement; with neither set, the base value is
        // zero.
        if (sampleSizeColumnValue == null) {
            //Get sample measurement from spec measurement
            sampleSizeColumnValue = specMeasurement.getBigDecimal("sampleMeasurement", BigDecimal.ZERO);
        }

        BigDecimal totalOffset = BigDecimal.ZERO;
        BigDecimal temp = BigDecimal.ZERO;

        // Sums the offsets of columns below the sample size, with absent offsets counted as zero.
        // The loop stops at the sample column, so sampleSizeStoreList must be in ascending sSeqNo
        // order.
        for (DynamicEntity sampleSizeStore : sampleSizeStoreList) {

            // get sseq no from sample size store
            String sSeqNo = sampleSizeStore.getString("sSeqNo");
            // Every store row needs a numeric sSeqNo, or NumberFormatException is thrown.
            int seqNo = Integer.valueOf(sSeqNo);

            // get field Id from sample size store
            String fieldId = sampleSizeStore.getString("fieldId");

            if (seqNo < iCurrentSeqNo) {
                // we need to total offset
                totalOffset = totalOffset.add(specMeasurement.getBigDecimal(fieldId, BigDecimal.ZERO));
            }
            else if (seqNo == iCurrentSeqNo) {
                break;
            }
        }

        // Example with offsets 1, 2, x and 3 for seq 1 to 4, sample seq 3 and base 50: totalOffset
        // starts at 3, the columns become 47, 48, 50 and 53, and x is overwritten.
        for (DynamicEntity sampleSizeStore : sampleSizeStoreList) {

            // get sseq no from sample size store
            String sSeqNo = sampleSizeStore.getString("sSeqNo");
            int seqNo = Integer.valueOf(sSeqNo);

            // get field Id from sample size store
            String fieldId = sampleSizeStore.getString("fieldId");

            if (seqNo < iCurrentSeqNo) {
                // set this column to the sample value less the remaining offset, then drop this column's offset
                BigDecimal fieldValue = specMeasurement.getBigDecimal(fieldId, BigDecimal.ZERO);
                specMeasurement.put(fieldId, sampleSizeColumnValue.subtract(totalOffset));
                // Dropping this column's own offset leaves the sum for the columns between it and
                // the sample, so in the example column 2 gets 50 minus 2.
                totalOffset = totalOffset.subtract(fieldValue);
            }
            else if (seqNo == iCurrentSeqNo) {
                // Set REVISED MEASUREMENT to this column
                specMeasurement.put(fieldId, sampleSizeColumnValue);
                temp = sampleSizeColumnValue;
            }
            else {
                // plus temp to this column so we need to get the LAST VALUE
                temp = temp.add(specMeasurement.getBigDecimal(fieldId, BigDecimal.ZERO));
                // temp carries the previous column's value, so each larger size adds its offset to
                // the one below it.
                specMeasurement.put(fieldId, temp);
            }

        }
    }

    /**
     * Gets the inheritance id for refresh measurement.
     *
     * @return the inheritance id
     */
    public static String getInheritanceIdForRefreshMeasurement() {
        // This id is passed to the inheritance transform, so changing it changes which inheritance
        // the refresh runs.
        return "gradingRulesToMeasurements";
    }

}
