// Stand-in for the host platform's NumberOfLinesAllowedPerGamaAndProductType; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NumberOfLinesAllowedPerGamaAndProductType {
    public Object getGamaX11() {
        return null;
    }

    public Object getProductTypeX11() {
        return null;
    }

    public Object getTotalNumberOfLinesAllowedX11() {
        return null;
    }
}
