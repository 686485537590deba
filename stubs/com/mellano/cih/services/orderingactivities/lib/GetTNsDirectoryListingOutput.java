// Stand-in for the host platform's GetTNsDirectoryListingOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetTNsDirectoryListingOutput {
    public GetTNsDirectoryListingOutput() {
    }

    public void setTNListingX1(String[] arg0) {
    }
}
