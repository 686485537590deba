// Stand-in for the host platform's OptionalParameters; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OptionalParameters {
    private Object newValueX11;

    public Object getNewValueX11() {
        return newValueX11;
    }

    private Object oldValueX11;

    public Object getOldValueX11() {
        return oldValueX11;
    }

    private Object propertyNameX11;

    public Object getPropertyNameX11() {
        return propertyNameX11;
    }
}
