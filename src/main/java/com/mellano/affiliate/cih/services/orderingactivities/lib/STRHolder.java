package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * Holds one string value for the GUI.
 */
public class STRHolder {

    private String stringValue;

    public STRHolder() {
    }

    public String getStringValueX11() {
        return stringValue;
    }

    public void setStringValueX11(String stringValue) {
        this.stringValue = stringValue;
    }
}
