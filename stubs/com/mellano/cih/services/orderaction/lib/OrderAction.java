// Stand-in for the host platform's OrderAction; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderAction {
    private OrderActionDetails orderActionDetails;

    public OrderAction() {
    }

    public OrderActionDetails getOrderActionDetails() {
        return orderActionDetails;
    }

    private String massFileLineReference;

    public String getMassFileLineReference() {
        return massFileLineReference;
    }

    public void setMassFileLineReference(String arg0) {
        massFileLineReference = arg0;
    }

    public void setOrderActionDetails(OrderActionDetails arg0) {
        orderActionDetails = arg0;
    }
}
