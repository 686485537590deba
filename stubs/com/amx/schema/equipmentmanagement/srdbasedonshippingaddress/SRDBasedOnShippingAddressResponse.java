// Stand-in for the host platform's SRDBasedOnShippingAddressResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.srdbasedonshippingaddress;

import com.mellano.cih.services.oms.lib.DeliveryDateInformation;

public class SRDBasedOnShippingAddressResponse {
    public DeliveryDateInformation getDeliveryDateInformation(int arg0) {
        return null;
    }

    private int deliveryDateInformationLength;

    public int getDeliveryDateInformationLength() {
        return deliveryDateInformationLength;
    }
}
