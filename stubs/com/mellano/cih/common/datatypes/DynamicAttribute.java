// Stand-in for the host platform's DynamicAttribute; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class DynamicAttribute {
    private String name;
    private String value;

    public DynamicAttribute() {
    }

    public Object getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String arg0) {
        name = arg0;
    }

    public void setValue(String arg0) {
        value = arg0;
    }
}
