// Synthetic stand-in (no named type could be inferred) for results of com.mellano.services.servicedomain.ProductOrderItemResponse.getExternalID(...); derived from this project's calls.
package com.mellano.services.servicedomain;

public class ExternalIDResult {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String arg0) {
        key = arg0;
    }
}
