// Stand-in for the host platform's StockObject; derived from this project's calls.
package com.amx.schema.management.checkstockinfo;

public class StockObject {
    public Integer getEquipmentQuantityX11() {
        return null;
    }

    public String getEquipmentSKUX11() {
        return null;
    }
}
