// Stand-in for the host platform's GetCBPTypeInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.CustomerBusinessTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerSubTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerTypeRVT;

public class GetCBPTypeInput {
    public String getContactTypeX9() {
        return null;
    }

    public CustomerBusinessTypeRVT getCustomerBusinessTypeX9() {
        return null;
    }

    public CustomerSubTypeRVT getCustomerSubTypeX9() {
        return null;
    }

    public CustomerTypeRVT getCustomerTypeX9() {
        return null;
    }

    public String getIsInProposalModeX9() {
        return null;
    }
}
