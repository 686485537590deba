// Stand-in for the host platform's GetEquipmentListInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetEquipmentListInput {
    public String getOrderActionIdX9() {
        return null;
    }

    public String getRequiredSIMTypeX9() {
        return null;
    }
}
