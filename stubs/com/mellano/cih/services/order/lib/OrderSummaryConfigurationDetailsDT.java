// Stand-in for the host platform's OrderSummaryConfigurationDetailsDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderSummaryConfigurationDetailsDT {
    public OrderSummaryConfigurationDetailsDT() {
    }

    public void setProductsX1(ProductDT[] arg0) {
    }
}
