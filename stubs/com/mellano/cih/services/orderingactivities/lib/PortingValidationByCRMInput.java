// Stand-in for the host platform's PortingValidationByCRMInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortingValidationByCRMInput {
    public String getProvinceCodeX9() {
        return null;
    }

    public String getRate_centerX1() {
        return null;
    }

    public String getTnX1() {
        return null;
    }
}
