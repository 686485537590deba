// Stand-in for the host platform's StockObject; derived from this project's calls.
package com.amx.schema.management.checkstockinfo;

public class StockObject {
    private Integer equipmentQuantityX11;

    public Integer getEquipmentQuantityX11() {
        return equipmentQuantityX11;
    }

    private String equipmentSKUX11;

    public String getEquipmentSKUX11() {
        return equipmentSKUX11;
    }
}
