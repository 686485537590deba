// Stand-in for the host platform's WaiveAndOverrideInfoDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

/** A charge's waive or override as the front end gives it (the host maps its like-named properties). */
public class WaiveAndOverrideInfoDT {
    private String assignedPricingId;
    private String chargeCodeCId;
    private String orderActionId;

    public String getAssignedPricingId() {
        return assignedPricingId;
    }

    public String getChargeCodeCId() {
        return chargeCodeCId;
    }

    public String getOrderActionId() {
        return orderActionId;
    }
}
