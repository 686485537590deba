// Stand-in for the host platform's GetTNsDirectoryListingOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetTNsDirectoryListingOutput {
    public GetTNsDirectoryListingOutput() {
    }

    private String[] tNListingX1;

    public void setTNListingX1(String[] arg0) {
        tNListingX1 = arg0;
    }
}
