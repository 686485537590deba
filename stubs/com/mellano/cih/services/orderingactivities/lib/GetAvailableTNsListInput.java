// Stand-in for the host platform's GetAvailableTNsListInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAvailableTNsListInput {
    public Object getCustomerIdX9() {
        return null;
    }

    public Object getOrderIdX9() {
        return null;
    }
}
