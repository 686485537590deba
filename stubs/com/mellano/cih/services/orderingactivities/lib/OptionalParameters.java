// Stand-in for the host platform's OptionalParameters; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OptionalParameters {
    public Object getNewValueX11() {
        return null;
    }

    public Object getOldValueX11() {
        return null;
    }

    public Object getPropertyNameX11() {
        return null;
    }
}
