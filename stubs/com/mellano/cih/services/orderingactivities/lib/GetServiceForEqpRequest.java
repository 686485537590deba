// Stand-in for the host platform's GetServiceForEqpRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetServiceForEqpRequest {
    private String equipmentSerialNumberX11;

    public String getEquipmentSerialNumberX11() {
        return equipmentSerialNumberX11;
    }

    private Object serviceIDX11;

    public Object getServiceIDX11() {
        return serviceIDX11;
    }

    private Object serviceTypeX11;

    public Object getServiceTypeX11() {
        return serviceTypeX11;
    }
}
