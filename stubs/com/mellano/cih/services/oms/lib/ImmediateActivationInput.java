// Stand-in for the host platform's ImmediateActivationInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class ImmediateActivationInput {
    private String orderActionIDX9;

    public String getOrderActionIDX9() {
        return orderActionIDX9;
    }
}
