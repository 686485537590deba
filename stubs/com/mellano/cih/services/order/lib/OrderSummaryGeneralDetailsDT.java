// Stand-in for the host platform's OrderSummaryGeneralDetailsDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderSummaryGeneralDetailsDT {
    public OrderSummaryGeneralDetailsDT() {
    }
}
