/*
 * Pairs a key with a value, both Strings that are null until set. It defines no equals or
 * hashCode, so two pairs with the same text compare unequal.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * One key and its value.
 */
public class KeyValueType {

    private String key;
    private String value;

    public KeyValueType() {
    }

    public String getKeyX11() {
        return key;
    }

    public void setKeyX11(String key) {
        this.key = key;
    }

    public String getValueX11() {
        return value;
    }

    public void setValueX11(String value) {
        this.value = value;
    }
}
