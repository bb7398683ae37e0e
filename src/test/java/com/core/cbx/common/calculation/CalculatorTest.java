/*
 * Exercises the calculator from CalculationHelper, with and without zero handling, plus two colour
 * string conversions. BigDecimal equals also compares scale, so each expected value fixes its
 * scale as well as its amount.
 */
package com.core.cbx.common.calculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.core.cbx.action.util.ColorConverterUtil;
import com.core.cbx.calculation.CalculationHelper;

import java.math.BigDecimal;

import org.junit.Test;

public class CalculatorTest {

	@Test
	public void divisionByZeroFailsUnlessTheCalculatorHandlesZero() throws Exception {
		try {
			// The plain calculator rejects a zero divisor with error id CAL002.
			CalculationHelper.getCalculator().divide(new BigDecimal("10"), 0L);
			fail("division by zero must fail");
		} catch (CalculationException e) {
			assertEquals("CAL002", e.getId());
		}
		// With zero handling a null divisor gives zero, and 10 divided by 3 gives 3.333333, six
		// decimals.
		assertEquals(0, BigDecimal.ZERO.compareTo(CalculationHelper.getCalculatorWithZeroHandling().divide(10, null)));
		assertEquals(new BigDecimal("3.333333"), CalculationHelper.getCalculatorWithZeroHandling().divide(10, 3));
	}

	@Test
	public void nullCountsAsZeroAndTextMustBeANumber() throws Exception {
		Calculator calculator = CalculationHelper.getCalculator();
		assertEquals(new BigDecimal("12.50"), calculator.add(null, new BigDecimal("12.50")));
		assertEquals(0, BigDecimal.ZERO.compareTo(calculator.multiply(null, 4L)));
		// " 50 " is read as 50; 50 times 1200 is 60000, and times 0.000001 that is 0.06, expected
		// at scale 6.
		assertEquals(new BigDecimal("0.060000"), calculator.multiply(calculator.multiply(" 50 ", 1200), 1.0e-6d));
		try {
			calculator.subtract("abc", 1);
			fail("text that is no number must fail");
		} catch (CalculationException e) {
			assertEquals("CAL001", e.getId());
		}
	}

	@Test
	public void colourConversionsKeepTheDecimalsTheyRoundOrTruncate() throws Exception {
		// Hue 30 at full saturation and value gives green 255 times 0.5, which is 127.5 rounded to
		// 128; cyan 0.5 gives red 127.5 truncated to 127.
		assertEquals("255,128,0", ColorConverterUtil.hsv2rgb("30,1,1"));
		assertEquals("127,255,255", ColorConverterUtil.cmyk2rgb("0.5,0,0,0"));
	}
}
