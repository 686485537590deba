// Stand-in for the host platform's Discount; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.services.cust.propertydomain.Status;

public class Discount {
    public Object getAssignedOfferID() {
        return null;
    }

    public String getAssignedProductID() {
        return null;
    }

    public String getCatalogID() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Prices getPrices() {
        return null;
    }

    public String getProductServiceID() {
        return null;
    }

    public String getRuleDescription() {
        return null;
    }

    public Status getStatus() {
        return null;
    }
}
