// Synthetic stand-in (no named type could be inferred) for results of com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue.getItem(...); derived from this project's calls.
package com.mellano.oss.xml.common_cbecore.v1;

import java.util.ArrayList;

public class Item {
    public void add(CharacteristicValue arg0) {
    }

    public void addAll(ArrayList arg0) {
    }
}
