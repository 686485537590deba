// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.Discount.getPrices(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Prices {
    private double originalTotalRC;

    public double getOriginalTotalRC() {
        return originalTotalRC;
    }

    private double taxTotalRC;

    public double getTaxTotalRC() {
        return taxTotalRC;
    }
}
