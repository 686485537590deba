// Stand-in for the host platform's OrderSummaryAppointmentDetailsDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderSummaryAppointmentDetailsDT {
    public OrderSummaryAppointmentDetailsDT() {
    }

    public void setProductsX1(ProductDT[] arg0) {
    }
}
