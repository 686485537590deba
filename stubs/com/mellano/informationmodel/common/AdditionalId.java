// Stand-in for the host platform's AdditionalId; derived from this project's calls.
package com.mellano.informationmodel.common;

public class AdditionalId {
    public AdditionalId() {
    }

    private Object key;

    public void setKey(Object arg0) {
        key = arg0;
    }

    /** The key as text. */
    public String getKey() {
        return key != null ? key.toString() : null;
    }
}
