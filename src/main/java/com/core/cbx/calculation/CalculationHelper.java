package com.core.cbx.calculation;

import com.core.cbx.common.calculation.Calculator;

import java.math.RoundingMode;

/**
 * Hands out the calculators of the business rules: six decimals, half up.
 */
public final class CalculationHelper {

	private static final int SCALE = 6;

	private CalculationHelper() {
	}

	/**
	 * A calculator that fails on a zero divisor.
	 */
	public static Calculator getCalculator() {
		return new Calculator(SCALE, RoundingMode.HALF_UP, SCALE);
	}

	/**
	 * A calculator whose division by zero gives zero, as for averages over no quantity.
	 */
	public static Calculator getCalculatorWithZeroHandling() {
		return new Calculator(SCALE, RoundingMode.HALF_UP, SCALE, true);
	}
}
