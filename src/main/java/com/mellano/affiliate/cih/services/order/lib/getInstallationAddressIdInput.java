/*
 * Holds the one product id used to look up an installation address; it is null until the setter is
 * called, and nothing checks its format.
 */
package com.mellano.affiliate.cih.services.order.lib;

/**
 * Input of GetInstallationAddressIdService: the assigned product id.
 */
public class getInstallationAddressIdInput {

    private String assignedProductAPId;

    public getInstallationAddressIdInput() {
    }

    public String getAssignedProductAPIdX11() {
        return assignedProductAPId;
    }

    public void setAssignedProductAPIdX11(String assignedProductAPId) {
        this.assignedProductAPId = assignedProductAPId;
    }
}
