// Stand-in for the host platform's MessageParameter; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class MessageParameter {
    public MessageParameter() {
    }

    private String stringValue;

    public void setStringValue(String arg0) {
        stringValue = arg0;
    }
}
