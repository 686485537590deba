// Stand-in for the host platform's ShippingDetails; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class ShippingDetails {
    public ShippingDetails() {
    }

    public void setContactDetails(String arg0) {
    }

    public void setDocumentList(String arg0) {
    }

    public void setShippingAddress(String arg0) {
    }

    public void setShippingDate(String arg0) {
    }
}
