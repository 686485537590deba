// Stand-in for the host platform's GetEquipmentListInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetEquipmentListInput {
    private String orderActionIdX9;

    public String getOrderActionIdX9() {
        return orderActionIdX9;
    }

    private String requiredSIMTypeX9;

    public String getRequiredSIMTypeX9() {
        return requiredSIMTypeX9;
    }
}
