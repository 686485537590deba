// Stand-in for the host platform's EquipmentDefination; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EquipmentDefination {
    private Object apIDX11;

    public Object getApIDX11() {
        return apIDX11;
    }

    private Object colorX9;

    public Object getColorX9() {
        return colorX9;
    }

    private Object equipmentMakeX9;

    public Object getEquipmentMakeX9() {
        return equipmentMakeX9;
    }

    private Object equipmentModelNumberX9;

    public Object getEquipmentModelNumberX9() {
        return equipmentModelNumberX9;
    }

    private Object equipmentSerialNumberX9;

    public Object getEquipmentSerialNumberX9() {
        return equipmentSerialNumberX9;
    }

    private String equipmentTypeX9;

    public String getEquipmentTypeX9() {
        return equipmentTypeX9;
    }

    private Object materialCodeX9;

    public Object getMaterialCodeX9() {
        return materialCodeX9;
    }

    private String orderActionIDX9;

    public String getOrderActionIDX9() {
        return orderActionIDX9;
    }
}
