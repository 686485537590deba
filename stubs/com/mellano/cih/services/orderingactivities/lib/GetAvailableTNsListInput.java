// Stand-in for the host platform's GetAvailableTNsListInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAvailableTNsListInput {
    private Object customerIdX9;

    public Object getCustomerIdX9() {
        return customerIdX9;
    }

    private Object orderIdX9;

    public Object getOrderIdX9() {
        return orderIdX9;
    }
}
