// Stand-in for the host platform's SearchChannelByCategoryOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SearchChannelByCategoryOutput {
    public SearchChannelByCategoryOutput() {
    }

    public void setProductCodeX9(String[] arg0) {
    }
}
