// Stand-in for the host platform's CharacteristicValue; derived from this project's calls.
package com.mellano.oss.xml.common_cbecore.v1;

public class CharacteristicValue {
    public CharacteristicValue() {
    }

    private String name;

    public void setName(String arg0) {
        name = arg0;
    }

    private String value;

    public void setValue(String arg0) {
        value = arg0;
    }
}
