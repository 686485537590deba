// Stand-in for the host platform's RetrieveLineStatisticsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import mellano.epi.datamanager.DataMapException;

public class RetrieveLineStatisticsOutput {
    public RetrieveLineStatisticsOutput() {
    }

    private Object customerLineStatisticsX9;

    public Object getCustomerLineStatisticsX9() throws DataMapException {
        return customerLineStatisticsX9;
    }

    public void setCustomerLineStatisticsX9(CustomerLineStatistics arg0) {
        customerLineStatisticsX9 = arg0;
    }
}
