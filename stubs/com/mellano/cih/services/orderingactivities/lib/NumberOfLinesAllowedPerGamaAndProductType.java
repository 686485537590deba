// Stand-in for the host platform's NumberOfLinesAllowedPerGamaAndProductType; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NumberOfLinesAllowedPerGamaAndProductType {
    private Object gamaX11;

    public Object getGamaX11() {
        return gamaX11;
    }

    private Object productTypeX11;

    public Object getProductTypeX11() {
        return productTypeX11;
    }

    private Object totalNumberOfLinesAllowedX11;

    public Object getTotalNumberOfLinesAllowedX11() {
        return totalNumberOfLinesAllowedX11;
    }
}
