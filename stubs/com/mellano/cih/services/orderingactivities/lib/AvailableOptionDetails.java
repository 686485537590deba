// Stand-in for the host platform's AvailableOptionDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AvailableOptionDetails {
    public AvailableOptionDetails() {
    }

    public void setOptionNameX9(String arg0) {
    }

    public void setOptionValueX9(String arg0) {
    }
}
