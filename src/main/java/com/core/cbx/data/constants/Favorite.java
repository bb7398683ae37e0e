package com.core.cbx.data.constants;

import java.io.Serializable;

/**
 * Base of the favorite constants.
 */
public class Favorite implements Serializable {

	private static final long serialVersionUID = 1L;
}
