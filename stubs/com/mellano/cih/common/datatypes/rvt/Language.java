// Stand-in for the host platform's Language; derived from this project's calls.
package com.mellano.cih.common.datatypes.rvt;

public class Language {
    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
