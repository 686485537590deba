// Stand-in for the host platform's ProductsByID; derived from this project's calls.
package com.mellano.ordering.rules;

public class ProductsByID {
    public ProductsByID() {
    }

    private String customerType;

    public String getCustomerType() {
        return customerType;
    }

    private String orderActionSubTpCPD;

    public String getOrderActionSubTpCPD() {
        return orderActionSubTpCPD;
    }

    private java.util.List<mellano.oms.npc.ProductIfc> products;

    public java.util.List<mellano.oms.npc.ProductIfc> getProducts() {
        return products;
    }

    private String salesChannelCPD;

    public String getSalesChannelCPD() {
        return salesChannelCPD;
    }

    private String userRoleCPD;

    public String getUserRoleCPD() {
        return userRoleCPD;
    }

    private String userSiteIDCPD;

    public String getUserSiteIDCPD() {
        return userSiteIDCPD;
    }
}
