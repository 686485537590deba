// Stand-in for the host platform's CharacteristicAVo; derived from this project's calls.
package com.clarify.boss.som.datatypes;

public class CharacteristicAVo {
    public CharacteristicAVo() {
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
