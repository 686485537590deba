// Stand-in for the host platform's Materials; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

import java.math.BigDecimal;

public class Materials {
    public Materials() {
    }

    public void setMaterial(String arg0) {
    }

    public void setQuantity(BigDecimal arg0) {
    }

    public void setStore(String arg0) {
    }
}
