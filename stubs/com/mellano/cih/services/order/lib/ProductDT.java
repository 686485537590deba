// Stand-in for the host platform's ProductDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

/** A product of the order summary as the front end shows it: its name and service id. */
public class ProductDT {
    private String name;
    private String serviceId;

    public ProductDT() {
    }

    public void setName(String arg0) {
        name = arg0;
    }

    public void setServiceId(String arg0) {
        serviceId = arg0;
    }
}
