/*
 * After composing, shows or hides the component cost and additional cost parts of a cost breakdown
 * popup according to the document's "openCosting" flag. The grids are toggled through their parent
 * container. The totals are toggled directly, together with a label found two levels into the
 * previous sibling of each total's parent.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopupCostBreakdownComposer extends BasePopupComposer {

    public static final String POPUP_COST_BREAKDOWN_COMPOSER = "popupCostBreakdownComposer";
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        // datasource must be a DynamicEntity once the base compose has run, or this cast throws.
        DynamicEntity vqEntity = (DynamicEntity) datasource;
        setVisibilityByOpenCosting(comp,vqEntity.getBoolean("openCosting"));
    }
    
    @Override
    protected void beforeDataBinding() {
        super.beforeDataBinding();
    }
    
    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }
    
    /**
     * The same flag drives all four parts, so they are either all shown or all hidden.
     */
    private void setVisibilityByOpenCosting(Component comp, boolean isOpenCosting) {
        Component totalComponentCosts = comp.getFellowIfAny("totalComponentCosts");
        Component totalAdditionalCosts = comp.getFellowIfAny("totalAdditionalCosts");
        
        setVisibilityOfGrid(comp.getFellowIfAny("vqComponentCosts"),isOpenCosting);
        setVisibilityOfGrid(comp.getFellowIfAny("vqAdditionalCosts"),isOpenCosting);
        
        setVisibilityOfComponent(totalComponentCosts, isOpenCosting);
        setVisibilityOfComponent(totalAdditionalCosts, isOpenCosting);
    }
    
    private void setVisibilityOfGrid(Component comp,boolean visible) {
        // Hides the grid's parent rather than the grid, so whatever wraps it hides too. A missing
        // grid, or a grid without a parent, is left alone.
        if (comp != null
                && comp.getParent() != null) {
            comp.getParent().setVisible(visible);
        }
    }
    
    private void setVisibilityOfComponent(Component comp, boolean visible) {
        if (comp != null) {
            comp.setVisible(visible);

            // the div includes a label which needs to be hidden.
            if (comp.getParent() != null && comp.getParent().getPreviousSibling() != null
                    && comp.getParent().getPreviousSibling().getFirstChild() != null
                    && comp.getParent().getPreviousSibling().getFirstChild() != null
                    && comp.getParent().getPreviousSibling().getFirstChild().getFirstChild() != null) {
                // The path runs parent, then previous sibling, then first child, then first child.
                // Each step is null-checked, so a different layout simply leaves the label as it
                // is.
                comp.getParent().getPreviousSibling().getFirstChild().getFirstChild().setVisible(visible);
            }
        }
    }
}
