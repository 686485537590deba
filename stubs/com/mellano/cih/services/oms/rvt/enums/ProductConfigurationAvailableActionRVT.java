// Stand-in for the host platform's ProductConfigurationAvailableActionRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.enums;

public class ProductConfigurationAvailableActionRVT {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
