/*
 * Resolves a CPM date expression to the arrival date of the ship record that the refDoc parameter
 * links through vpoShipId, returning null when no ship record is linked.
 */
package com.core.cbx.cpm;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

/**
 * Do not use VpoGetVpoShipDateResolver anymore, use entity.vpoShip.arrivalDate instead
 * 
 */
@Deprecated
public class VpoGetVpoShipDateResolver extends CpmExpressionResolver {
    public VpoGetVpoShipDateResolver(String expression, String level) {
        super(expression, level);
    }

    private final CNTLogger logger = LogFactory.getLogger(VpoGetVpoShipDateResolver.class);

    @SuppressWarnings("unchecked")
    protected Object resolve() {
        DynamicEntity refDoc = (DynamicEntity) this.getParams().get("refDoc");
        DynamicEntity vpoShip = (DynamicEntity) refDoc.get("vpoShipId");
        if(vpoShip == null){
            return null;
        }else{
            return vpoShip.get("arrivalDate");
        }
    }

    /**
     * Names the same arrival date that resolve() reads through refDoc's vpoShipId link.
     */
    protected String resolveFieldPath() {
        return "entity.vpoShip.arrivalDate";
    }

}
