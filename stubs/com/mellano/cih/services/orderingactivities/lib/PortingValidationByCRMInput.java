// Stand-in for the host platform's PortingValidationByCRMInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PortingValidationByCRMInput {
    private String provinceCodeX9;

    public String getProvinceCodeX9() {
        return provinceCodeX9;
    }

    private String rate_centerX1;

    public String getRate_centerX1() {
        return rate_centerX1;
    }

    private String tnX1;

    public String getTnX1() {
        return tnX1;
    }
}
