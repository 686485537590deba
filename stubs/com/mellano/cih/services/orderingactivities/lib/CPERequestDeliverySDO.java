// Stand-in for the host platform's CPERequestDeliverySDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.invoicing.lib.ExternalRecord;

public class CPERequestDeliverySDO {
    public void setRecurringChargesX9(ExternalRecord[] arg0) {
    }
}
