// Stand-in for the host platform's Discount; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.services.cust.propertydomain.Status;

public class Discount {
    private Object assignedOfferID;

    public Object getAssignedOfferID() {
        return assignedOfferID;
    }

    private String assignedProductID;

    public String getAssignedProductID() {
        return assignedProductID;
    }

    private String catalogID;

    public String getCatalogID() {
        return catalogID;
    }

    private String name;

    public String getName() {
        return name;
    }

    private Prices prices;

    public Prices getPrices() {
        return prices;
    }

    private String productServiceID;

    public String getProductServiceID() {
        return productServiceID;
    }

    private String ruleDescription;

    public String getRuleDescription() {
        return ruleDescription;
    }

    private Status status;

    public Status getStatus() {
        return status;
    }
}
