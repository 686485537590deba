// Stand-in for the host platform's ChangeGroupSettingsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeGroupSettingsInput {
    private NDDScreenConstants hostConst;

    public NDDScreenConstants getConst() {
        return hostConst;
    }

    private OrderActionProduct currentProduct;

    public OrderActionProduct getCurrentProduct() {
        return currentProduct;
    }

    private boolean isGroupChange;

    public boolean getIsGroupChange() {
        return isGroupChange;
    }

    private String newGroupName;

    public String getNewGroupName() {
        return newGroupName;
    }

    private boolean validateWithWOM;

    public boolean getValidateWithWOM() {
        return validateWithWOM;
    }

    private WorkOrder[] workOrders;

    public WorkOrder[] getWorkOrders() {
        return workOrders;
    }
}
