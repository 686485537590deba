// Stand-in for the host platform's GetTechStatusOutput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class GetTechStatusOutput {
    public GetTechStatusOutput() {
    }

    private String statusX1;

    public void setStatusX1(String arg0) {
        statusX1 = arg0;
    }
}
