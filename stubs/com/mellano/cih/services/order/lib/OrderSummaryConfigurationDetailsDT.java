// Stand-in for the host platform's OrderSummaryConfigurationDetailsDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderSummaryConfigurationDetailsDT {
    public OrderSummaryConfigurationDetailsDT() {
    }

    private ProductDT[] productsX1;

    public void setProductsX1(ProductDT[] arg0) {
        productsX1 = arg0;
    }
}
