// Stand-in for the host platform's EquipmentDefination; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EquipmentDefination {
    public Object getApIDX11() {
        return null;
    }

    public Object getColorX9() {
        return null;
    }

    public Object getEquipmentMakeX9() {
        return null;
    }

    public Object getEquipmentModelNumberX9() {
        return null;
    }

    public Object getEquipmentSerialNumberX9() {
        return null;
    }

    public String getEquipmentTypeX9() {
        return null;
    }

    public Object getMaterialCodeX9() {
        return null;
    }

    public String getOrderActionIDX9() {
        return null;
    }
}
