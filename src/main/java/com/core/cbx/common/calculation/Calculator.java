package com.core.cbx.common.calculation;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on numbers of any kind: BigDecimal, other Number, or number text. A null or
 * blank operand counts as zero. Sums, differences and products keep at most {@code scale}
 * decimals, quotients exactly {@code divideScale}, both rounded by {@code roundingMode}. A zero
 * divisor fails, or gives zero for a calculator with zero handling.
 */
public class Calculator {

	private final int scale;
	private final RoundingMode roundingMode;
	private final int divideScale;
	private final boolean zeroHandling;

	public Calculator(int scale, RoundingMode roundingMode, int divideScale) {
		this(scale, roundingMode, divideScale, false);
	}

	public Calculator(int scale, RoundingMode roundingMode, int divideScale, boolean zeroHandling) {
		this.scale = scale;
		this.roundingMode = roundingMode;
		this.divideScale = divideScale;
		this.zeroHandling = zeroHandling;
	}

	public BigDecimal add(Object a, Object b) throws CalculationException {
		return round(toDecimal(a).add(toDecimal(b)));
	}

	public BigDecimal subtract(Object a, Object b) throws CalculationException {
		return round(toDecimal(a).subtract(toDecimal(b)));
	}

	public BigDecimal multiply(Object a, Object b) throws CalculationException {
		return round(toDecimal(a).multiply(toDecimal(b)));
	}

	public BigDecimal divide(Object a, Object b) throws CalculationException {
		BigDecimal divisor = toDecimal(b);
		if (divisor.signum() == 0) {
			if (zeroHandling) {
				return BigDecimal.ZERO;
			}
			throw new CalculationException("CAL002", "Division by zero: " + a + " / " + b);
		}
		return toDecimal(a).divide(divisor, divideScale, roundingMode);
	}

	private BigDecimal round(BigDecimal value) {
		return value.scale() > scale ? value.setScale(scale, roundingMode) : value;
	}

	private static BigDecimal toDecimal(Object value) throws CalculationException {
		try {
			if (value == null) {
				return BigDecimal.ZERO;
			} else if (value instanceof BigDecimal) {
				return (BigDecimal) value;
			} else if (value instanceof Double || value instanceof Float) {
				return BigDecimal.valueOf(((Number) value).doubleValue());
			}
			String text = value.toString().trim();
			return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
		} catch (NumberFormatException e) {
			throw new CalculationException("CAL001", "Not a number: " + value, e);
		}
	}
}
