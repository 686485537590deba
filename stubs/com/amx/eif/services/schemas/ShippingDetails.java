// Stand-in for the host platform's ShippingDetails; derived from this project's calls.
package com.amx.eif.services.schemas;

public class ShippingDetails {
    public ShippingDetails() {
    }

    private String contactDetails;

    public void setContactDetails(String arg0) {
        contactDetails = arg0;
    }

    private String documentList;

    public void setDocumentList(String arg0) {
        documentList = arg0;
    }

    private String shippingAddress;

    public void setShippingAddress(String arg0) {
        shippingAddress = arg0;
    }

    private String shippingDate;

    public void setShippingDate(String arg0) {
        shippingDate = arg0;
    }
}
