// Stand-in for the host platform's ValidValue; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class ValidValue {
    private Object code;
    private String name;

    public ValidValue() {
    }

    public String getCode() {
        return (String) code;
    }

    public String getName() {
        return name;
    }

    public void setCode(Object arg0) {
        code = arg0;
    }

    public void setName(String arg0) {
        name = arg0;
    }
}
