// Stand-in for the host platform's FORMDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FORMDetails {
    private FORMComponentDetails componentListX9;

    public FORMDetails() {
    }

    public FORMComponentDetails getComponentListX9() {
        return componentListX9;
    }

    public void setComponentListX9(FORMComponentDetails arg0) {
        componentListX9 = arg0;
    }
}
