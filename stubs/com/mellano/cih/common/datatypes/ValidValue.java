// Stand-in for the host platform's ValidValue; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class ValidValue {
    private String name;

    public ValidValue() {
    }

    public String getCode() {
        return null;
    }

    public String getName() {
        return name;
    }

    public void setCode(Object arg0) {
    }

    public void setName(String arg0) {
        name = arg0;
    }
}
