// Stand-in for the host platform's CPERequestDeliverySDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.invoicing.lib.ExternalRecord;

public class CPERequestDeliverySDO {
    private ExternalRecord[] recurringChargesX9;

    public void setRecurringChargesX9(ExternalRecord[] arg0) {
        recurringChargesX9 = arg0;
    }
}
