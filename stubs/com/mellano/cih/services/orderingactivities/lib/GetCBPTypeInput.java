// Stand-in for the host platform's GetCBPTypeInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.CustomerBusinessTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerSubTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerTypeRVT;

public class GetCBPTypeInput {
    private String contactTypeX9;

    public String getContactTypeX9() {
        return contactTypeX9;
    }

    private CustomerBusinessTypeRVT customerBusinessTypeX9;

    public CustomerBusinessTypeRVT getCustomerBusinessTypeX9() {
        return customerBusinessTypeX9;
    }

    private CustomerSubTypeRVT customerSubTypeX9;

    public CustomerSubTypeRVT getCustomerSubTypeX9() {
        return customerSubTypeX9;
    }

    private CustomerTypeRVT customerTypeX9;

    public CustomerTypeRVT getCustomerTypeX9() {
        return customerTypeX9;
    }

    private String isInProposalModeX9;

    public String getIsInProposalModeX9() {
        return isInProposalModeX9;
    }
}
