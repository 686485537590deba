// Stand-in for the host platform's StartOrderInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionData;
import java.util.Map;

public class StartOrderInput {
    private String equipmentTypeX9;

    public String getEquipmentTypeX9() {
        return equipmentTypeX9;
    }

    private String kitSKUX9;

    public String getKitSKUX9() {
        return kitSKUX9;
    }

    private OrderActionData[] orderActionsData;

    public OrderActionData[] getOrderActionsData() {
        return orderActionsData;
    }

    private com.mellano.cih.services.order.lib.Order order;

    public com.mellano.cih.services.order.lib.Order getOrder() {
        return order;
    }

    private Map productOffersWithRCX11;

    public Map getProductOffersWithRCX11() {
        return productOffersWithRCX11;
    }
}
