// Stand-in for the host platform's CreateCRMCaseInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CreateCRMCaseInput {
    private String actionTypeX9;

    public String getActionTypeX9() {
        return actionTypeX9;
    }

    private String activityNameX9;

    public String getActivityNameX9() {
        return activityNameX9;
    }

    private String banX9;

    public String getBanX9() {
        return banX9;
    }

    private String contactIdX9;

    public String getContactIdX9() {
        return contactIdX9;
    }

    private String customerIdX9;

    public String getCustomerIdX9() {
        return customerIdX9;
    }

    private String oMSCaseConditionX9;

    public String getOMSCaseConditionX9() {
        return oMSCaseConditionX9;
    }

    private String orderIdX9;

    public String getOrderIdX9() {
        return orderIdX9;
    }
}
