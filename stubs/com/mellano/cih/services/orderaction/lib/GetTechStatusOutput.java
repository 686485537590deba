// Stand-in for the host platform's GetTechStatusOutput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class GetTechStatusOutput {
    public GetTechStatusOutput() {
    }

    public void setStatusX1(String arg0) {
    }
}
