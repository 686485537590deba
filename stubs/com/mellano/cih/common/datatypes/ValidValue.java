// Stand-in for the host platform's ValidValue; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class ValidValue {
    private Object hostCode;
    private String name;

    public ValidValue() {
    }

    public String getCode() {
        return (String) (Object) hostCode;
    }

    public String getName() {
        return name;
    }

    public void setCode(Object arg0) {
        hostCode = arg0;
    }

    public void setName(String arg0) {
        name = arg0;
    }
}
