// Stand-in for the host platform's OrderSummaryEquipmentDetailsDT; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderSummaryEquipmentDetailsDT {
    public OrderSummaryEquipmentDetailsDT() {
    }
}
