// Stand-in for the host platform's ValidatePortInInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidatePortInInput {
    public <T> T getOnBehalfDetailsX11() {
        return null;
    }

    public Object getOrderActionIdX1() {
        return null;
    }

    public PortInInputX9 getPortInInputX9() {
        return null;
    }
}
