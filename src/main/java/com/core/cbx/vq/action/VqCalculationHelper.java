/*
 * Computes derived figures on a vendor quotation held as a DynamicEntity: carton volumes and
 * packing densities in doCalculation, and the cost breakdown in calculateOnCostBreakdown. Both
 * write their results back into the quotation and its child rows with put or putValue, and do
 * their arithmetic through the Calculator from CalculationHelper. calculateOnCostBreakdown first
 * builds unitCost from component and additional costs when openCosting is set. It prices other
 * charges only once a unitCost is known, because percentage charges are taken from it. Rows marked
 * deleted are skipped in every loop, and amounts in another currency are converted to the
 * quotation currency at the current exchange rate.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.LookupManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;

import java.math.BigDecimal;
import java.util.Collection;

public final class VqCalculationHelper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private VqCalculationHelper() {
    }

    /**
     * Sets unitsPerOuter, cartonCbm and cartonCFT on each carton row, the outer carton volume
     * totals, and unitsPerCbm and unitsPerCFT on the quotation; a DataException from the
     * unit-of-measure lookup is rethrown as ActionException.
     */
    public static void doCalculation(DynamicEntity vq) throws CalculationException, ActionException {

        Calculator cal = CalculationHelper.getCalculator();
        //1.auto calculate Units per Cbm and Units per CFT
        BigDecimal dimensionUomToM = BigDecimal.ZERO;
        // Both factors stay zero until a carton's unit-of-measure lookup sets them, and a zero
        // factor makes that carton's volume zero.
        BigDecimal dimensionUomToInch = BigDecimal.ZERO;
        // A missing count defaults to 0, which makes unitsPerOuter 0.
        long unitsPerInner = (long) vq.getLong("unitsPerInner", 0l);
        long innersPerOuter = (long) vq.getLong("innersPerOuter", 0l);
        long unitsPerOuter = 0;
        // Example: 6 units per inner and 4 inners per outer give 24 units per outer.
        unitsPerOuter = unitsPerInner * innersPerOuter;

        // update UnitsPerOuter
        vq.put("unitsPerOuter", unitsPerOuter);

        BigDecimal totalCbm = BigDecimal.ZERO;
        BigDecimal totalCft = BigDecimal.ZERO;
        BigDecimal totalOuterCft = BigDecimal.ZERO;
        BigDecimal totalOuterCbm = BigDecimal.ZERO;
        Collection<DynamicEntity> vqCartonList = vq.getEntityCollection("vqCarton");
        for (DynamicEntity vqCarton : vqCartonList) {
            // Deleted rows stay in the collection but get no recalculated volumes and add nothing
            // to the totals.
            if (vqCarton.isDeletedEntity()) {
                continue;
            }

            //Cbm Calculation
            BigDecimal length = (BigDecimal) vqCarton.getBigDecimal("length", BigDecimal.ZERO);
            BigDecimal height = (BigDecimal) vqCarton.getBigDecimal("height", BigDecimal.ZERO);
            BigDecimal width = (BigDecimal) vqCarton.getBigDecimal("widht", BigDecimal.ZERO);

            String dimensionUom = null;
            try {
                if (vqCarton.getEntity("dimensionUOM") != null) {
                    dimensionUom = vqCarton.getEntity("dimensionUOM").getString("name");
                    // The factor comes from the UOM_CONVERSION_RATE lookup: custText1 matches the
                    // carton's unit name, custText2 names the target unit, and custDecimal1 holds
                    // the multiplier.
                    Restriction restriction = Restriction.and(Restriction.eq("custText1", dimensionUom), Restriction.eq("custText2", "m"));
                    dimensionUomToM = (BigDecimal) LookupManager.lookupNumber("UOM_CONVERSION_RATE", "custDecimal1", restriction);
                    restriction = Restriction.and(Restriction.eq("custText1", dimensionUom), Restriction.eq("custText2", "inch"));
                    dimensionUomToInch = (BigDecimal) LookupManager.lookupNumber("UOM_CONVERSION_RATE", "custDecimal1", restriction);
                }
            } catch (DataException e) {
                // A lookup failure stops the whole calculation, so no totals are written for any
                // carton.
                throw new ActionException("010001", "Failed to find the lookup entity", e);
            }
            // Each dimension is converted to metres before the three are multiplied, so the result
            // is in cubic metres; for example 50 × 40 × 30 with a factor of 0.01 gives 0.5 × 0.4 ×
            // 0.3 = 0.06.
            BigDecimal cbm = cal.multiply(cal.multiply(cal.multiply(width, dimensionUomToM), cal.multiply(height, dimensionUomToM)), cal.multiply(length, dimensionUomToM));

            vqCarton.put("cartonCbm", cbm);

            // The dimensions are converted to inches, and the cubic-inch volume is divided by 1728
            // (12³ cubic inches per cubic foot); a 12 × 12 × 12 inch carton with factor 1 gives
            // exactly 1.
            BigDecimal cft = cal.divide(cal.multiply(cal.multiply(cal.multiply(width, dimensionUomToInch), cal.multiply(height, dimensionUomToInch)), cal.multiply(length, dimensionUomToInch)), 1728);
            vqCarton.put("cartonCFT", cft);

            // The totals sum the volumes of all non-deleted cartons.
            totalCft = totalCft.add(cft);
            totalOuterCft = totalOuterCft.add(cft);
            totalCbm = totalCbm.add(cbm);
            totalOuterCbm = totalOuterCbm.add(cbm);
        }
        // Puts the same collection back on the quotation after its rows were updated in place.
        vq.put("vqCarton", vqCartonList);

        // A density is set only when the total volume is at least 0.0001, which keeps the divisor
        // away from zero; otherwise the field is cleared to null. Example: 24 units over 0.06 cbm
        // gives 400 units per cbm.
        if (totalCbm.compareTo(new BigDecimal("0.0001")) >= 0) {
            vq.putValue("unitsPerCbm", cal.divide(new BigDecimal(unitsPerOuter), totalCbm));
        } else {
            vq.putValue("unitsPerCbm", null);
        }

        if (totalCft.compareTo(BigDecimal.valueOf(0.0001)) >= 0) {
            vq.putValue("unitsPerCFT", cal.divide(new BigDecimal(unitsPerOuter), totalCft));
        } else {
            vq.putValue("unitsPerCFT", null);
        }

        // The outer totals are stored even when they are zero.
        vq.putValue("outerCartonCFT", totalOuterCft);
        vq.putValue("outerCartonCbm", totalOuterCbm);
    }

    /**
     * Prices each non-deleted vqOtherCharges row in the quotation currency, stores calculatedCost
     * and quotationCurrency on the row, and returns the sum. A FIXED basis converts the row's rate
     * from the row currency, and a %_UNITCOST basis takes rate percent of the quotation's
     * unitCost.
     */
    public static BigDecimal calculateOtherCharges(DynamicEntity vqEntity) throws ActionException, CalculationException {
        Calculator cal = getCalculator();
        BigDecimal unitCost = vqEntity.getBigDecimal("unitCost");
        DynamicEntity toCcy = vqEntity.getEntity("currency");
        BigDecimal totalOtherCharges = new BigDecimal(0);
        Collection<DynamicEntity> charges = BusinessUtil.getList(vqEntity, "vqOtherCharges");
        for (DynamicEntity charge : charges) {
            if (charge.isDeletedEntity()) {
                continue;
            }
            BigDecimal rate = charge.getBigDecimal("rate");
            String basis = charge.getString("basis");
            BigDecimal calculatedCost = null;
            if (basis.equals("FIXED")) {
                DynamicEntity fromCCY = charge.getEntity("currency");
                calculatedCost = getCostInFixedAmount(rate, fromCCY, toCcy, cal);
            } else if (basis.equals("%_UNITCOST")) {
                calculatedCost = getCostInPercentOfUnitCost(rate, unitCost, cal);
            }
            // The running total is kept in the quotation currency, because each cost was converted
            // or derived in that currency above.
            totalOtherCharges = cal.add(totalOtherCharges, calculatedCost);
            charge.put("calculatedCost", calculatedCost);
            charge.put("quotationCurrency", toCcy);
        }
        return totalOtherCharges;
    }

    /**
     * For each non-deleted vqComponentCosts row, consumption × unitCost gives consumptionCost in
     * the row's currency. That amount is converted to the quotation currency as calculatedCost,
     * and the method returns the sum of the converted costs.
     */
    public static BigDecimal calculateComponentCosts(DynamicEntity vqEntity) throws ActionException, CalculationException {
        Calculator cal = getCalculator();
        DynamicEntity toCcy = (DynamicEntity) vqEntity.getEntity("currency");
        BigDecimal totalComponentCost = new BigDecimal(0);
        Collection<DynamicEntity> componentCosts = BusinessUtil.getList(vqEntity, "vqComponentCosts");
        for (DynamicEntity compCost : componentCosts) {
            if (compCost.isDeletedEntity()) {
                continue;
            }
            BigDecimal consumption = compCost.getBigDecimal("consumption");
            BigDecimal unitCost = compCost.getBigDecimal("unitCost");
            BigDecimal consumptionCost = cal.multiply(consumption, unitCost);
            DynamicEntity fromCcy = (DynamicEntity) compCost.getEntity("currency");
            // The rate is taken at the moment of calculation, so running this again on a later day
            // can give different costs.
            BigDecimal exRate = BusinessUtil.getExchangeRate(fromCcy, toCcy, DateTime.now());
            BigDecimal calculatedCost = cal.multiply(consumptionCost, exRate);
            totalComponentCost = cal.add(totalComponentCost, calculatedCost);
            compCost.put("consumptionCost", consumptionCost);
            compCost.put("calculatedCost", calculatedCost);
            compCost.put("quotationCurrency", toCcy);
        }
        return totalComponentCost;
    }

    /**
     * Does the same as calculateComponentCosts, but over the vqAdditionalCosts rows; the local
     * named totalComponentCost holds the sum of the additional costs.
     */
    public static BigDecimal calculateAdditionalCosts(DynamicEntity vqEntity) throws ActionException, CalculationException {
        Calculator cal = getCalculator();
        DynamicEntity toCcy = (DynamicEntity) vqEntity.getEntity("currency");
        BigDecimal totalComponentCost = new BigDecimal(0);
        Collection<DynamicEntity> additionalCosts = BusinessUtil.getList(vqEntity, "vqAdditionalCosts");
        for (DynamicEntity additionalCost : additionalCosts) {
            if (additionalCost.isDeletedEntity()) {
                continue;
            }
            BigDecimal consumption = additionalCost.getBigDecimal("consumption");
            BigDecimal unitCost = additionalCost.getBigDecimal("unitCost");
            BigDecimal consumptionCost = cal.multiply(consumption, unitCost);
            DynamicEntity fromCcy = (DynamicEntity) additionalCost.getEntity("currency");
            BigDecimal exRate = BusinessUtil.getExchangeRate(fromCcy, toCcy, DateTime.now());
            BigDecimal calculatedCost = cal.multiply(consumptionCost, exRate);
            totalComponentCost = cal.add(totalComponentCost, calculatedCost);
            additionalCost.put("consumptionCost", consumptionCost);
            additionalCost.put("calculatedCost", calculatedCost);
            additionalCost.put("quotationCurrency", toCcy);
        }
        return totalComponentCost;
    }

    /**
     * A fixed charge is the rate in the charge's currency, multiplied by the exchange rate at the
     * current time.
     */
    private static BigDecimal getCostInFixedAmount(BigDecimal rate, DynamicEntity fromCcy, DynamicEntity toCcy, Calculator cal) throws ActionException, CalculationException {
        BigDecimal exRate = BusinessUtil.getExchangeRate(fromCcy, toCcy, DateTime.now());
        return cal.multiply(rate, exRate);
    }

    /**
     * Example: a unitCost of 20 and a rate of 5 give 20 × 5 / 100 = 1.
     */
    private static BigDecimal getCostInPercentOfUnitCost(BigDecimal rate, BigDecimal unitCost, Calculator cal) throws CalculationException {
        BigDecimal per = new BigDecimal(100);
        return cal.divide(cal.multiply(unitCost, rate), per);
    }

    /**
     * The total cost is unitCost plus the summed other charges, both in the quotation currency.
     */
    public static BigDecimal calculateTotalCost(BigDecimal unitCost, BigDecimal otherCharge) throws CalculationException {
        Calculator cal = getCalculator();
        return cal.add(unitCost, otherCharge);
    }

    private static Calculator getCalculator() throws CalculationException {
        return CalculationHelper.getCalculator();
    }

    /**
     * Writes totalComponentCosts, totalAdditionalCosts and unitCost when open costing is on, then
     * totalOtherCharges and totalCost whenever a unitCost is available.
     */
    public static void calculateOnCostBreakdown(DynamicEntity vqEntity) throws ActionException, CalculationException {
        BigDecimal unitCost = null;
        // With open costing, unitCost is derived as component plus additional costs and overwrites
        // the stored value; otherwise the stored unitCost is used as it is.
        if (vqEntity.getBoolean("openCosting")) {
            BigDecimal totalComponentCost = VqCalculationHelper.calculateComponentCosts(vqEntity);
            vqEntity.put("totalComponentCosts", totalComponentCost);
            BigDecimal totalAdditionalCost = VqCalculationHelper.calculateAdditionalCosts(vqEntity);
            vqEntity.put("totalAdditionalCosts", totalAdditionalCost);
            unitCost = getCalculator().add(totalComponentCost, totalAdditionalCost);
            vqEntity.put("unitCost", unitCost);
        } else {
            unitCost = vqEntity.getBigDecimal("unitCost");
        }

        // With no unitCost, other charges are not priced, and totalOtherCharges and totalCost are
        // left unchanged.
        if (unitCost != null) {
            BigDecimal totalOtherCharges = calculateOtherCharges(vqEntity);
            vqEntity.put("totalOtherCharges", totalOtherCharges);
            BigDecimal totalCost = calculateTotalCost(unitCost, totalOtherCharges);
            vqEntity.put("totalCost", totalCost);
        }

    }

}
