package com.core.cbx.action.constants;

/**
 * Constants for Code entity
 *
 */
public final class CodeListConstants {

	/**
	 * The private constructor blocks instantiation; the class only holds constants.
	 */
	private CodeListConstants() {}

	public static final String CODE_CONFIRMED = "CONFIRMED";

	public static final String CODE_UNCONFIRMED = "UNCONFIRMED";

	// Book brief vendor status value
	public static final String BOOK_BRIEF_VERDOR_STATUS = "BRIEF_VENDOR_STATUS";

	//Carton type
	public static final String CARTON_TYPE_CODE_INNER = "INNEO";

	/**
	 * INNER is the type name. Its code form is INNEO, held in CARTON_TYPE_CODE_INNER above.
	 */
	public static final String CARTON_TYPE_INNER = "INNER";

	public static final String CARTON_TYPE_OUTER = "OUTER";

}
