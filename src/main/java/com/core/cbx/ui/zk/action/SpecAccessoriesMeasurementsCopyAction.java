/*
 * Gives the inherited copy-item behaviour the inheritance id "specAccessoriesMeasurementsCopy".
 */
package com.core.cbx.ui.zk.action;

/**
 * The Class SpecAccessoriesMeasurementsCopyAction.
 */
public class SpecAccessoriesMeasurementsCopyAction extends CopyItemAction {

    @Override
    protected String getInheritanceId() {
        return "specAccessoriesMeasurementsCopy";
    }
}
