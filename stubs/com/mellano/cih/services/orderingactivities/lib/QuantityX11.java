// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.Stock.getQuantityX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class QuantityX11 {
    public int intValue() {
        return 0;
    }
}
