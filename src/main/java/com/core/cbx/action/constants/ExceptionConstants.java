/*
 * Collects six-character code strings as constants on an interface, grouped by name prefix (UI,
 * ACTION, DATA, CALCULATION), so callers can refer to a code by name instead of repeating the
 * literal. Each field is implicitly public, static and final. Because each one is a String
 * literal, it is a compile-time constant that the Java compiler copies into every class that reads
 * it. A changed value therefore only takes effect in those callers once they are recompiled too.
 * The interface holds no methods and no state.
 */
package com.core.cbx.action.constants;

public interface ExceptionConstants {
	/**
	 * Codes are kept as strings so their leading zeros stay; parsing "000003" as an int would give
	 * 3 and lose the six-character form.
	 */
	public static final String UI_EXCEPTION_000003 = "000003";
	
	public static final String UI_EXCEPTION_000004 = "000004";
	
	public static final String UI_EXCEPTION_000005 = "000005";
	
	public static final String UI_EXCEPTION_000006 = "000006";
	
	public static final String UI_EXCEPTION_000008 = "000008";
			
	public static final String UI_EXCEPTION_000013 = "000013";
	
	public static final String UI_EXCEPTION_000014 = "000014";
	
	/**
	 * The value "000001" is also used by CALCULATION_EXCEPTION_000001, so a lookup by value alone
	 * cannot tell which of the two names was meant.
	 */
	public static final String ACTION_EXCEPTION_000001 = "000001";
	
	public static final String ACTION_EXCEPTION_010001 = "010001";
	
	public static final String ACTION_EXCEPTION_010004 = "010004";
	
	public static final String ACTION_EXCEPTION_010005 = "010005";
	
	public static final String ACTION_EXCEPTION_010009 = "010009";
	
	public static final String ACTION_EXCEPTION_010021 = "010021";
	
	/**
	 * ACTION_EXCEPTION_010024 is declared before 010023; declaration order has no effect on the
	 * values, so entries need not be kept sorted.
	 */
	public static final String ACTION_EXCEPTION_010024 = "010024";
	
	public static final String ACTION_EXCEPTION_010023 = "010023";	
	
	public static final String ACTION_EXCEPTION_020001 = "020001";
	
	public static final String ACTION_EXCEPTION_070001 = "070001";
	
	public static final String ACTION_EXCEPTION_070002 = "070002";
	
	public static final String ACTION_EXCEPTION_070004 = "070004";
	
	public static final String ACTION_EXCEPTION_070005 = "070005";
	
	public static final String ACTION_EXCEPTION_070006 = "070006";
	
	public static final String ACTION_EXCEPTION_070007 = "070007";
	
	public static final String ACTION_EXCEPTION_070008 = "070008";
	
	public static final String ACTION_EXCEPTION_070010 = "070010";
	
	public static final String ACTION_EXCEPTION_100001 = "100001";
	
	public static final String ACTION_EXCEPTION_100002 = "100002";
	
	public static final String ACTION_EXCEPTION_100003 = "100003";
	
	public static final String ACTION_EXCEPTION_110031 = "110031";
	
	public static final String ACTION_EXCEPTION_110032 = "110032";
	
	public static final String ACTION_EXCEPTION_110033 = "110033";
	
	public static final String ACTION_EXCEPTION_110035 = "110035";
	
	public static final String ACTION_EXCEPTION_110036 = "110036";
	
	public static final String ACTION_EXCEPTION_110037 = "110037";
	
	public static final String ACTION_EXCEPTION_110038 = "110038";
	
	public static final String ACTION_EXCEPTION_110039 = "110039";
	
	public static final String ACTION_EXCEPTION_110040 = "110040";
	
	public static final String ACTION_EXCEPTION_110041 = "110041";
	
	public static final String ACTION_EXCEPTION_110042 = "110042";
	
	public static final String ACTION_EXCEPTION_110043 = "110043";
	
	public static final String ACTION_EXCEPTION_110044 = "110044";
	
	public static final String ACTION_EXCEPTION_110045 = "110045";
	
	public static final String ACTION_EXCEPTION_110046 = "110046";
	
	public static final String ACTION_EXCEPTION_110047 = "110047";
	
	public static final String ACTION_EXCEPTION_110048 = "110048";
	
	public static final String ACTION_EXCEPTION_110049 = "110049";
	
	public static final String ACTION_EXCEPTION_110050 = "110050";
	
	public static final String ACTION_EXCEPTION_110051 = "110051";
	
	public static final String ACTION_EXCEPTION_110052 = "110052";
	
	public static final String ACTION_EXCEPTION_110053 = "110053";
	
	public static final String ACTION_EXCEPTION_110054 = "110054";
	
	public static final String ACTION_EXCEPTION_110055 = "110055";
	
	public static final String ACTION_EXCEPTION_110056 = "110056";
	
	public static final String ACTION_EXCEPTION_110057 = "110057";
	
	public static final String ACTION_EXCEPTION_110058 = "110058";
	
	public static final String ACTION_EXCEPTION_110059 = "110059";
	
	public static final String ACTION_EXCEPTION_110061 = "110061";
	
	/**
	 * Although it sits among the ACTION codes, this constant carries the DATA prefix; the prefix
	 * is part of the name only and does not change the string.
	 */
	public static final String DATA_EXCEPTION_020003 = "020003";
	
	public static final String ACTION_EXCEPTION_110060 = "110060";
	
	public static final String ACTION_EXCEPTION_110062 = "110062";
	
	public static final String ACTION_EXCEPTION_110063 = "110063";
	
	public static final String ACTION_EXCEPTION_110064 = "110064";
	
	public static final String ACTION_EXCEPTION_110065 = "110065";
	
	public static final String ACTION_EXCEPTION_110066 = "110066";
	
	public static final String ACTION_EXCEPTION_110067 = "110067";
	
	/**
	 * Shares its string with ACTION_EXCEPTION_000001 declared above; the two constants are equal
	 * under String.equals and are even the same interned instance.
	 */
	public static final String CALCULATION_EXCEPTION_000001 = "000001";
	
}
