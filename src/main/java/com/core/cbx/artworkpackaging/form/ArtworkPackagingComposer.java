/*
 * Form composer that keeps the base composer's setup unchanged and, once composed, stores itself
 * on the "artworkPackagingArtworks" grid under "$composer".
 */
package com.core.cbx.artworkpackaging.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import org.zkoss.zk.ui.Component;

public class ArtworkPackagingComposer extends BaseFormComposer {
	private static final long serialVersionUID = 1L;

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}

	@Override
	public void initDataSource() {
		super.initDataSource();
	}

	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		BaseGrid baseGrid = (BaseGrid) comp.getFellow("artworkPackagingArtworks");
		// ArtworkPackagingRowRenderer reads this attribute to reload the grid after an artwork
		// status is selected.
		baseGrid.setAttribute("$composer", this);
	}

}
