// Stand-in for the host platform's AvailableOptionDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AvailableOptionDetails {
    public AvailableOptionDetails() {
    }

    private String optionNameX9;

    public void setOptionNameX9(String arg0) {
        optionNameX9 = arg0;
    }

    private String optionValueX9;

    public void setOptionValueX9(String arg0) {
        optionValueX9 = arg0;
    }
}
