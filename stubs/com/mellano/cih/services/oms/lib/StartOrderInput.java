// Stand-in for the host platform's StartOrderInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionData;
import java.util.Map;

public class StartOrderInput {
    public String getEquipmentTypeX9() {
        return null;
    }

    public String getKitSKUX9() {
        return null;
    }

    public OrderActionData[] getOrderActionsData() {
        return null;
    }

    public Map getProductOffersWithRCX11() {
        return null;
    }
}
