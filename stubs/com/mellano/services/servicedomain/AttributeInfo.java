// Stand-in for the host platform's AttributeInfo; derived from this project's calls.
package com.mellano.services.servicedomain;

public class AttributeInfo {
    private String keyX2;

    public String getKeyX2() {
        return keyX2;
    }

    private Object valueX2;

    public Object getValueX2() {
        return valueX2;
    }
}
