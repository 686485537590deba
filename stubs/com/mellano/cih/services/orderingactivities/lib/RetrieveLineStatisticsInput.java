// Stand-in for the host platform's RetrieveLineStatisticsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RetrieveLineStatisticsInput {
    public String getCustomerIdX9() {
        return null;
    }
}
