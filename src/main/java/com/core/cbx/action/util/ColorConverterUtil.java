package com.core.cbx.action.util;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;

/**
 * Utility class for color converter action. This utility class contains
 * exchanging method for converting color code for RGB, CMYK, HSV and HEX.
 */
public final class ColorConverterUtil {
	
    /**
     * Private constructor.
     */
    private ColorConverterUtil() {
        // Nothing to do
    }

    /**
     * Convert color code from Hex to RGB.
     * 
     * @param hex
     *            user input hex value
     * @return RGB string contains red, green and blue separated by ','
     */
    public static String hex2rgb(final String hex) {
        String rgb = null;
        // Returns null for blank input or fewer than six hex digits.
        if (StringUtils.isNotBlank(hex) && hex.length() >= (hex.charAt(0) == '#' ? 7 : 6)) {
            String cutHex;
            if (hex.charAt(0) == '#') {
                //Cut the first character
                cutHex = hex.substring(1, 7); 
            } else {
                // Without a leading '#', only the first six characters are read and anything after
                // them is ignored.
                cutHex = hex;
            }
            // Each pair is read as base 16, so "FF8000" gives 255,128,0. A non-hex digit throws
            // NumberFormatException.
            final int r = Integer.parseInt(cutHex.substring(0, 2), 16);
            final int g = Integer.parseInt(cutHex.substring(2, 4), 16);
            final int b = Integer.parseInt(cutHex.substring(4, 6), 16);
            rgb = r + "," + g + "," + b;
        }
        return rgb;
    }

    /**
     * Convert color code from rgb to cmyk.
     * 
     * @param rgb
     *            input data string that contains r, g, b data.(e.g. r,
     *            g, b values separated by ',')
     * @return cmyk data string that contains c, m, y, k data separated by ','
     * @throws ActionException
     *             exception definition thrown
     */
    public static String rgb2cmyk(final String rgb) throws ActionException {
        String cmyk = null;
        // StringUtils.split merges adjacent commas and drops empty tokens, so "1,,2,3" yields
        // three values. Fewer than three values throws ArrayIndexOutOfBoundsException.
        if (StringUtils.isNotBlank(rgb) && StringUtils.contains(rgb, ',')) {
            final String[] arrayOfRgb = StringUtils.split(rgb, ',');
            final int r = Integer.valueOf(arrayOfRgb[0]);
            final int g = Integer.valueOf(arrayOfRgb[1]);
            final int b = Integer.valueOf(arrayOfRgb[2]);

            // If r,g,b values are 0 then return 0,0,0,1
            if (r == 0 && g == 0 && b == 0) {
                // All-zero input is pure black. It is answered here because minCMY would be 1, and
                // the divisions by (1 - minCMY) below would then divide by zero.
                cmyk = "0,0,0,1";
                return cmyk;
            }

            final Calculator calculator = new Calculator(4,
                    RoundingMode.HALF_UP, 3);
            try {
                // Each ink is 1 minus the channel fraction: r = 255 gives c = 0, and r = 0 gives c
                // = 1.
                final BigDecimal c = calculator.subtract(1,
                        calculator.divide(r, 255));
                final BigDecimal m = calculator.subtract(1,
                        calculator.divide(g, 255));
                final BigDecimal y = calculator.subtract(1,
                        calculator.divide(b, 255));

                // K is the smallest of c, m and y, and each ink is then rescaled by (1 - K). For
                // example, 255,128,0 gives c = 0, m ≈ 0.498 and y = 1, so K = 0 and the result is
                // about 0,0.498,1,0.
                final BigDecimal minCMY = c.min(m.min(y));
                final BigDecimal decimalC = calculator.divide(
                        calculator.subtract(c, minCMY),
                        calculator.subtract(1, minCMY));
                final BigDecimal decimalM = calculator.divide(
                        calculator.subtract(m, minCMY),
                        calculator.subtract(1, minCMY));
                final BigDecimal decimalY = calculator.divide(
                        calculator.subtract(y, minCMY),
                        calculator.subtract(1, minCMY));
                cmyk = String.valueOf(decimalC) + "," + String.valueOf(decimalM) + "," 
                		+ String.valueOf(decimalY) + "," + minCMY;
            } catch (CalculationException e) {
                // Convert CalculationException to ActionException.
                throw new ActionException(e.getId(), e);
            }
        }

        return cmyk;
    }

    /**
     * Convert color code from rgb to hsv.
     * 
     * @param rgb
     *            input data string that contains r, g, b data.(e.g. r,
     *            g, b values separated by ',')
     * @return HSV data string that contains hue, saturation, value data
     *         separated by ',' hue => 0-360 saturation => 0.0-1.0 value =>
     *         0.0-1.0
     * @throws ActionException
     *             exception definition thrown
     */
    public static String rgb2hsv(final String rgb) throws ActionException {
        String hsv = null;
        if (StringUtils.isNotBlank(rgb) && StringUtils.contains(rgb, ',')) {
            final String[] arrayOfRgb = StringUtils.split(rgb, ',');
            final int r = Integer.valueOf(arrayOfRgb[0]);
            final int g = Integer.valueOf(arrayOfRgb[1]);
            final int b = Integer.valueOf(arrayOfRgb[2]);

            final Calculator calculator = new Calculator(4,
                    RoundingMode.HALF_UP, 3);
            
            try {
                final BigDecimal decimalR = calculator.divide(r,
                        255);
                final BigDecimal decimalG = calculator.divide(g,
                        255);
                final BigDecimal decimalB = calculator.divide(b,
                        255);
                final BigDecimal minRGB = decimalR.min(decimalG
                        .min(decimalB));
                final BigDecimal maxRGB = decimalR.max(decimalG
                        .max(decimalB));
                // Grey, white and black have max equal to min, so hue and saturation are 0 and
                // value is the shared level. Returning here also keeps max - min and max out of
                // the divisors below.
                if (minRGB.compareTo(maxRGB) == 0) {
                    hsv = "0,0," + String.valueOf(minRGB);
                    return hsv;
                }
                final BigDecimal decimalD;
                final BigDecimal decimalH;

                // The hue sector is chosen by which channel is the minimum, tested in the order
                // red, blue, then green, so a tie goes to the first match. 0,255,0 has red as the
                // minimum, so d = 1 and H = 60 * (3 - 1) = 120. 0,0,255 also takes this branch, so
                // d = -1 and H = 240. 255,0,0 has blue as the minimum, so d = 1 and H = 0.
                // 255,0,255 reaches the last branch, so d = 0 and H = 300.
                if (decimalR.compareTo(minRGB) == 0) {
                    decimalD = calculator.subtract(decimalG, decimalB);
                    decimalH = new BigDecimal(3);
                } else if (decimalB.compareTo(minRGB) == 0) {
                    decimalD = calculator.subtract(decimalR, decimalG);
                    decimalH = new BigDecimal(1);
                } else {
                    decimalD = calculator.subtract(decimalB, decimalR);
                    decimalH = new BigDecimal(5);
                }

                final BigDecimal computedH = calculator.multiply(60,
                        (calculator.subtract(decimalH, calculator.divide(
                                decimalD, calculator.subtract(maxRGB, minRGB)))));
                // Saturation is (max - min) / max. Max is above zero here because max > min >= 0.
                final BigDecimal computedS = calculator.divide(calculator
                        .subtract(maxRGB, minRGB), maxRGB);
                final BigDecimal computedV = maxRGB;

                hsv = String.valueOf(computedH) + "," + String.valueOf(computedS) 
                		+ "," + String.valueOf(computedV);
            } catch (CalculationException e) {
                // Convert CalculationException to ActionException.
                throw new ActionException(e.getId(), e);
            }
        }

        return hsv;
    }

    /**
     * Convert color code from hsv to rgb.
     * 
     * @param hsv
     *            input data string that contains hue, saturation, value data
     *            separated by ','(hue => 0-360 saturation => 0.0-1.0 value =>
     *            0.0-1.0)
     * @return RGB string contains red, green and blue separated by ','
     * @throws ActionException
     *             exception definition thrown
     */
    public static String hsv2rgb(final String hsv) throws ActionException {
        String rgb = null;
        if (StringUtils.isNotBlank(hsv) && StringUtils.contains(hsv, ',')) {
            final String[] arrayOfHsv = StringUtils.split(hsv, ',');
            final BigDecimal h = new BigDecimal(arrayOfHsv[0]);
            final BigDecimal s = new BigDecimal(arrayOfHsv[1]);
            final BigDecimal v = new BigDecimal(arrayOfHsv[2]);

            final Calculator calculator = new Calculator(5,
                    RoundingMode.HALF_UP, 6);

            try {
                // intValue truncates, so hi is the 60-degree sector index. h = 360 gives 6 % 6 =
                // 0, which wraps to the red sector.
                final int hi = calculator.divide(h, 
                		60).intValue() % 6;
                // f is the position within the sector, from 0 up to but not including 1, for h
                // from 0 up to 360.
                final BigDecimal f = calculator.subtract(
                        calculator.divide(h, 60), hi);

                // Worked example: h = 30, s = 1 and v = 1 give hi = 0, f = 0.5, p = 0 and q = t =
                // 0.5. So r, g, b = 1, 0.5, 0, and the result is 255,128,0.
                final BigDecimal p = calculator.multiply(v, calculator
                        .subtract(1, s));
                final BigDecimal q = calculator.multiply(v, calculator
                        .subtract(1, calculator.multiply(f, s)));
                final BigDecimal t = calculator.multiply(v, calculator
                        .subtract(1, calculator.multiply(calculator.subtract(
                                1, f), s)));

                BigDecimal r = null;
                BigDecimal g = null;
                BigDecimal b = null;

                // use hi value to determine r, g, b values
                switch (hi) {
                case 0:
                    r = v;
                    g = t;
                    b = p;
                    break;
                case 1:
                    r = q;
                    g = v;
                    b = p;
                    break;
                case 2:
                    r = p;
                    g = v;
                    b = t;
                    break;
                case 3:
                    r = p;
                    g = q;
                    b = v;
                    break;
                case 4:
                    r = t;
                    g = p;
                    b = v;
                    break;
                case 5:
                    r = v;
                    g = p;
                    b = q;
                    break;
                default:
                }

                // calculate r, g, b rounding digits
                r = calculator.add(calculator.multiply(r, 255), 0.5);
                g = calculator.add(calculator.multiply(g, 255), 0.5);
                b = calculator.add(calculator.multiply(b, 255), 0.5);

                // Adding 0.5 before intValue rounds to the nearest whole number for non-negative
                // values. 0.5 * 255 = 127.5, plus 0.5 gives 128.
                rgb = r.intValue() + "," + g.intValue() + "," + b.intValue();
            } catch (CalculationException e) {
                // Convert CalculationException to ActionException.
                throw new ActionException(e.getId(), e);
            }
        }

        return rgb;

    }

    /**
     * Convert color code from cmyk to rgb.
     * 
     * @param cmyk
     *            input data string that contains c, m, y, k data separated by
     *            ',' (e.g. c,m,y,k values separated by ',')
     * @return RGB string contains red, green and blue separated by ','
     * @throws ActionException
     *             exception definition thrown
     */
    public static String cmyk2rgb(final String cmyk) throws ActionException {
        String rgb = null;
        if (StringUtils.isNotBlank(cmyk) && StringUtils.contains(cmyk, ',')) {
            final String[] arrayOfCmyk = StringUtils.split(cmyk, ',');
            final BigDecimal c = new BigDecimal(arrayOfCmyk[0]);
            final BigDecimal m = new BigDecimal(arrayOfCmyk[1]);
            final BigDecimal y = new BigDecimal(arrayOfCmyk[2]);
            // Four comma-separated numbers are needed, in c, m, y, k order.
            final BigDecimal k = new BigDecimal(arrayOfCmyk[3]);

            final Calculator calculator = new Calculator(5,
                    RoundingMode.HALF_UP, 6);
            
            try {
            	// c + k - c*k equals 1 - (1 - c)(1 - k), so red = 255 * (1 - c)(1 - k). Green and
            	// blue follow the same rule.
            	final BigDecimal c1 = calculator.add(c, k).subtract(calculator.multiply(c, k));
            	// intValue truncates with no 0.5 added, unlike hsv2rgb, so 127.5 becomes 127.
            	final int r = calculator.multiply(calculator.subtract(1, c1),
            		255).intValue();
            	final BigDecimal m1 = calculator.add(m, k).subtract(calculator.multiply(m, k));
                final int g = calculator.multiply(calculator.subtract(1, m1), 
                	255).intValue();
                final BigDecimal y1 = calculator.add(y, k).subtract(calculator.multiply(y, k));
                final int b = calculator.multiply(calculator.subtract(1, y1), 
                	255).intValue();
                
                rgb = r + "," + g + "," + b;
            } catch (CalculationException e) {
            	// convert CalculationException into ActionException
            	throw new ActionException(e.getId(), e);
            }
        }
        
        return rgb;
    }

    /**
     * Convert color code from rgb to Hex value.
     * 
     * @param rgb
     *            RGB string contains red, green and blue separated by ','
     * @return upper-case HEX string without leading #
     */
    public static String rgb2hex(final String rgb) {
        String hex = null;
        if (StringUtils.isNotBlank(rgb) && StringUtils.contains(rgb, ',')) {
            final String[] arrayOfRgb = StringUtils.split(rgb, ',');
            final int r = Integer.valueOf(arrayOfRgb[0]);
            final int g = Integer.valueOf(arrayOfRgb[1]);
            final int b = Integer.valueOf(arrayOfRgb[2]);
            String redStr = Integer.toHexString(r);
            // Single hex digits are zero-padded so each channel takes two characters, e.g. 5
            // becomes "05". Only values from 0 to 255 give exactly two digits.
            redStr = redStr.length() < 2 ? '0' + redStr : redStr;
            String greenStr = Integer.toHexString(g);
            greenStr = greenStr.length() < 2 ? '0' + greenStr : greenStr;
            String blueStr = Integer.toHexString(b);
            blueStr = blueStr.length() < 2 ? '0' + blueStr : blueStr;
            hex = redStr + greenStr + blueStr;
            // The output is upper case with no '#'. hex2rgb accepts input with or without the '#'.
            hex = hex.toUpperCase();
        }
        return hex;
    }
}
