// Stand-in for the host platform's CreateCRMCaseInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CreateCRMCaseInput {
    public String getActionTypeX9() {
        return null;
    }

    public String getActivityNameX9() {
        return null;
    }

    public String getBanX9() {
        return null;
    }

    public String getContactIdX9() {
        return null;
    }

    public String getCustomerIdX9() {
        return null;
    }

    public String getOMSCaseConditionX9() {
        return null;
    }

    public String getOrderIdX9() {
        return null;
    }
}
