// Stand-in for the host platform's MaterialResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MaterialResponse {
    private Object equipmentTypeX11;

    public Object getEquipmentTypeX11() {
        return equipmentTypeX11;
    }

    private Object serialNumberX11;

    public Object getSerialNumberX11() {
        return serialNumberX11;
    }
}
