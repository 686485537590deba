// Stand-in for the host platform's ValidatePortInInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidatePortInInput {
    private Object onBehalfDetailsX11;

    public <T> T getOnBehalfDetailsX11() {
        return (T) onBehalfDetailsX11;
    }

    private Object orderActionIdX1;

    public Object getOrderActionIdX1() {
        return orderActionIdX1;
    }

    private PortInInputX9 portInInputX9;

    public PortInInputX9 getPortInInputX9() {
        return portInInputX9;
    }
}
