// Stand-in for the host platform's NetworkRefreshServiceInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NetworkRefreshServiceInput {
    private String[] apIdX9;
    private String networkActionTypeX9;
    private String networkElementsX9;

    public NetworkRefreshServiceInput() {
    }

    public String[] getApIdX9() {
        return apIdX9;
    }

    public String getNetworkActionTypeX9() {
        return networkActionTypeX9;
    }

    public String getNetworkElementsX9() {
        return networkElementsX9;
    }

    private String reasonX9;

    public String getReasonX9() {
        return reasonX9;
    }

    public void setApIdX9(String[] arg0) {
        apIdX9 = arg0;
    }

    public void setNetworkActionTypeX9(String arg0) {
        networkActionTypeX9 = arg0;
    }

    public void setNetworkElementsX9(String arg0) {
        networkElementsX9 = arg0;
    }
}
