// Stand-in for the host platform's CapStatusValidationInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CapStatusValidationInput {
    public Long getIdentificadorNPNODEX11() {
        return null;
    }

    public String getMsisdnX11() {
        return null;
    }
}
