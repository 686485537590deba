// Stand-in for the host platform's ReserveAndReleaseOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReserveAndReleaseOutput {
    public ReserveAndReleaseOutput() {
    }

    public void setGatewayX1(String arg0) {
    }

    public void setIPAdressesListX1(String[] arg0) {
    }

    public void setLrnX9(String arg0) {
    }

    public void setMaskX1(String arg0) {
    }

    public void setSRMExtIdX1(String arg0) {
    }

    public void setSubnetX1(String arg0) {
    }
}
