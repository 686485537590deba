// Stand-in for the host platform's SearchChannelByCategoryOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SearchChannelByCategoryOutput {
    public SearchChannelByCategoryOutput() {
    }

    private String[] productCodeX9;

    public void setProductCodeX9(String[] arg0) {
        productCodeX9 = arg0;
    }
}
