// Stand-in for the host platform's Materials; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

import java.math.BigDecimal;

public class Materials {
    public Materials() {
    }

    private String material;

    public void setMaterial(String arg0) {
        material = arg0;
    }

    private BigDecimal quantity;

    public void setQuantity(BigDecimal arg0) {
        quantity = arg0;
    }

    private String store;

    public void setStore(String arg0) {
        store = arg0;
    }
}
