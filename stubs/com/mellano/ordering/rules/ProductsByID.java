// Stand-in for the host platform's ProductsByID; derived from this project's calls.
package com.mellano.ordering.rules;

public class ProductsByID {
    public ProductsByID() {
    }

    public String getCustomerType() {
        return null;
    }

    public String getOrderActionSubTpCPD() {
        return null;
    }

    public Products getProducts() {
        return null;
    }

    public String getSalesChannelCPD() {
        return null;
    }

    public String getUserRoleCPD() {
        return null;
    }

    public String getUserSiteIDCPD() {
        return null;
    }
}
