// Stand-in for the host platform's OrderActionSummary; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.Date;

public class OrderActionSummary {
    public ImplementedProduct getProduct() {
        return null;
    }

    public void setBillCycleEndDateX1(Date arg0) {
    }
}
