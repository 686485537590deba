// Stand-in for the host platform's MaterialResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MaterialResponse {
    public Object getEquipmentTypeX11() {
        return null;
    }

    public Object getSerialNumberX11() {
        return null;
    }
}
