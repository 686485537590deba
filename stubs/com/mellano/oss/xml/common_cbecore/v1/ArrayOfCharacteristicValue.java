// Stand-in for the host platform's ArrayOfCharacteristicValue; derived from this project's calls.
package com.mellano.oss.xml.common_cbecore.v1;

public class ArrayOfCharacteristicValue {
    public ArrayOfCharacteristicValue() {
    }

    private Item item;

    public Item getItem() {
        return item;
    }
}
