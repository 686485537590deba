// Stand-in for the host platform's ReserveAndReleaseOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReserveAndReleaseOutput {
    public ReserveAndReleaseOutput() {
    }

    private String gatewayX1;

    public void setGatewayX1(String arg0) {
        gatewayX1 = arg0;
    }

    private String[] iPAdressesListX1;

    public void setIPAdressesListX1(String[] arg0) {
        iPAdressesListX1 = arg0;
    }

    private String lrnX9;

    public void setLrnX9(String arg0) {
        lrnX9 = arg0;
    }

    private String maskX1;

    public void setMaskX1(String arg0) {
        maskX1 = arg0;
    }

    private String sRMExtIdX1;

    public void setSRMExtIdX1(String arg0) {
        sRMExtIdX1 = arg0;
    }

    private String subnetX1;

    public void setSubnetX1(String arg0) {
        subnetX1 = arg0;
    }
}
