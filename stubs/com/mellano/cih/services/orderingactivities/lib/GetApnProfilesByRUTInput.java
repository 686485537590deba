// Stand-in for the host platform's GetApnProfilesByRUTInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetApnProfilesByRUTInput {
    private String rUTX11;

    public String getRUTX11() {
        return rUTX11;
    }
}
