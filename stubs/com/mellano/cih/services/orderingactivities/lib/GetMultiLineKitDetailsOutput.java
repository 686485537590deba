// Stand-in for the host platform's GetMultiLineKitDetailsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetMultiLineKitDetailsOutput {
    public GetMultiLineKitDetailsOutput() {
    }

    private MultiLineKitDetails[] multiLineKitDetailsX9;

    public void setMultiLineKitDetailsX9(MultiLineKitDetails[] arg0) {
        multiLineKitDetailsX9 = arg0;
    }
}
