// Stand-in for the host platform's AdditionalDataCriteria; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AdditionalDataCriteria {
    private String activityFormNameX9;

    public String getActivityFormNameX9() {
        return activityFormNameX9;
    }
}
