/*
 * Non-instantiable constant holder that only extends the shared Favorite constants class.
 */
package com.core.cbx.base.favorite.constants;

@SuppressWarnings("serial")
public final class Favorite extends com.core.cbx.data.constants.Favorite {
    private Favorite() {
    }
}
