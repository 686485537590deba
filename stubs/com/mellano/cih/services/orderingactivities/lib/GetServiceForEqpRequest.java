// Stand-in for the host platform's GetServiceForEqpRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetServiceForEqpRequest {
    public String getEquipmentSerialNumberX11() {
        return null;
    }

    public Object getServiceIDX11() {
        return null;
    }

    public Object getServiceTypeX11() {
        return null;
    }
}
