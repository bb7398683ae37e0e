/*
 * Stand-in for one column of the column layout of a ZK add-on that no package registry serves,
 * built on the ZK CE vertical layout.
 */
package org.zkoss.zkex.zul;

import org.zkoss.zul.Vlayout;

public class Columnchildren extends Vlayout {

	private static final long serialVersionUID = 1L;
}
