// Stand-in for the host platform's CharacteristicAVo; derived from this project's calls.
package com.clarify.boss.som.datatypes;

public class CharacteristicAVo {
    public CharacteristicAVo() {
    }

    public void setName(String arg0) {
    }

    public void setValue(String arg0) {
    }
}
