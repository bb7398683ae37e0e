/*
 * Stand-in for the column layout of a ZK add-on that no package registry serves: a row of
 * Columnchildren, built on the ZK CE horizontal layout.
 */
package org.zkoss.zkex.zul;

import org.zkoss.zul.Hlayout;

public class Columnlayout extends Hlayout {

	private static final long serialVersionUID = 1L;
}
