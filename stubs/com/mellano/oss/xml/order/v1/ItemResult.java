// Synthetic stand-in (no named type could be inferred) for results of com.mellano.oss.xml.order.v1.ArrayOfOrderItemValue.getItem(...); derived from this project's calls.
package com.mellano.oss.xml.order.v1;

import java.util.ArrayList;

public class ItemResult {
    public void addAll(ArrayList arg0) {
    }
}
