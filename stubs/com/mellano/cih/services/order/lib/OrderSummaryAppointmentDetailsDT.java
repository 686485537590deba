// Stand-in for the host platform's OrderSummaryAppointmentDetailsDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderSummaryAppointmentDetailsDT {
    public OrderSummaryAppointmentDetailsDT() {
    }

    private ProductDT[] productsX1;

    public void setProductsX1(ProductDT[] arg0) {
        productsX1 = arg0;
    }
}
