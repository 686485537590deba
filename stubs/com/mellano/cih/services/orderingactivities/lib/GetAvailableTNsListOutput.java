// Stand-in for the host platform's GetAvailableTNsListOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAvailableTNsListOutput {
    public GetAvailableTNsListOutput() {
    }

    private GetAvailableTNOutput[] availableTNsListX9;

    public void setAvailableTNsListX9(GetAvailableTNOutput[] arg0) {
        availableTNsListX9 = arg0;
    }

    public void setAvailableTNsListX9(int arg0, GetAvailableTNOutput arg1) {
        availableTNsListX9[arg0] = arg1;
    }
}
