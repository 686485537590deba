// Stand-in for the host platform's EquipmentPickUpDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.ReturnMethodRVT;
import java.util.Date;

public class EquipmentPickUpDetails {
    private ReturnMethodRVT returnMethodX1;
    private Date allowedReturnDateX1;

    public EquipmentPickUpDetails() {
    }

    public Date getAllowedReturnDateX1() {
        return allowedReturnDateX1;
    }

    public ReturnMethodRVT getReturnMethodX1() {
        return returnMethodX1;
    }

    private String addressX1;

    public void setAddressX1(String arg0) {
        addressX1 = arg0;
    }

    public void setAllowedReturnDateX1(Date arg0) {
        allowedReturnDateX1 = arg0;
    }

    public void setReturnMethodX1(ReturnMethodRVT arg0) {
        returnMethodX1 = arg0;
    }
}
