// Stand-in for the host platform's ChangeGroupSettingsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ChangeGroupSettingsInput {
    public NDDScreenConstants getConst() {
        return null;
    }

    public OrderActionProduct getCurrentProduct() {
        return null;
    }

    public boolean getIsGroupChange() {
        return false;
    }

    public String getNewGroupName() {
        return null;
    }

    public boolean getValidateWithWOM() {
        return false;
    }

    public WorkOrder[] getWorkOrders() {
        return null;
    }
}
