// Stand-in for the host platform's AttributeInfo; derived from this project's calls.
package com.mellano.services.servicedomain;

public class AttributeInfo {
    public String getKeyX2() {
        return null;
    }

    public Object getValueX2() {
        return null;
    }
}
