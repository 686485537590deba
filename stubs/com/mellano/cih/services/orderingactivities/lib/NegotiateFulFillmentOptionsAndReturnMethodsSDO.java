// Stand-in for the host platform's NegotiateFulFillmentOptionsAndReturnMethodsSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NegotiateFulFillmentOptionsAndReturnMethodsSDO {
    private FORMDetails[] workFulfillmentOptionsX9;
    private FORMDetails[] workReturnMethodsX9;

    public FORMDetails[] getWorkFulfillmentOptionsX9() {
        return workFulfillmentOptionsX9;
    }

    public FORMDetails[] getWorkReturnMethodsX9() {
        return workReturnMethodsX9;
    }

    private ImplementedOffer[] implementedOfferX9;

    public void setImplementedOfferX9(ImplementedOffer[] arg0) {
        implementedOfferX9 = arg0;
    }

    private String orderIdX9;

    public void setOrderIdX9(String arg0) {
        orderIdX9 = arg0;
    }

    public void setWorkFulfillmentOptionsX9(FORMDetails[] arg0) {
        workFulfillmentOptionsX9 = arg0;
    }

    public void setWorkReturnMethodsX9(FORMDetails[] arg0) {
        workReturnMethodsX9 = arg0;
    }
}
