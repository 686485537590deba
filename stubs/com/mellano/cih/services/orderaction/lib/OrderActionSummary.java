// Stand-in for the host platform's OrderActionSummary; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.Date;

public class OrderActionSummary {
    private ImplementedProduct product;

    public ImplementedProduct getProduct() {
        return product;
    }

    public void setProduct(ImplementedProduct arg0) {
        product = arg0;
    }

    private Date billCycleEndDateX1;

    public void setBillCycleEndDateX1(Date arg0) {
        billCycleEndDateX1 = arg0;
    }
}
