package com.mellano.affiliate.cih.services.order.lib;

/**
 * Output of GetInstallationAddressIdService: the installation address id of the product.
 */
public class getInstallationAddressIdOutput {

    private String installationAddressID;

    public getInstallationAddressIdOutput() {
    }

    public String getInstallationAddressIDX11() {
        return installationAddressID;
    }

    public void setInstallationAddressIDX11(String installationAddressID) {
        this.installationAddressID = installationAddressID;
    }
}
