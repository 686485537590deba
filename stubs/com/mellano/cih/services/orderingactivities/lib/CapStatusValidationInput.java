// Stand-in for the host platform's CapStatusValidationInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CapStatusValidationInput {
    private Long identificadorNPNODEX11;

    public Long getIdentificadorNPNODEX11() {
        return identificadorNPNODEX11;
    }

    private String msisdnX11;

    public String getMsisdnX11() {
        return msisdnX11;
    }
}
