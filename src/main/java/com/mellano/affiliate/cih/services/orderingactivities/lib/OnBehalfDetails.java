/*
 * Holds an identifier as a type and a value, both free text. No list of allowed types is enforced,
 * and both fields are null until the setters run.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * On-behalf details: identifier type and value.
 */
public class OnBehalfDetails {

    private String type;
    private String value;

    public OnBehalfDetails() {
    }

    public String getTypeX11() {
        return type;
    }

    public void setTypeX11(String type) {
        this.type = type;
    }

    public String getValueX11() {
        return value;
    }

    public void setValueX11(String value) {
        this.value = value;
    }
}
