// Stand-in for the host platform's OrderBaseInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionData;

public class OrderBaseInput {
    private OrderDataSettingOptions behaviorOptions;
    private Order order;
    private OrderActionData[] orderActions;

    public OrderDataSettingOptions getBehaviorOptions() {
        return behaviorOptions;
    }

    public Order getOrder() {
        return order;
    }

    public OrderActionData[] getOrderActions() {
        return orderActions;
    }

    /** The element of that index. */
    public OrderActionData getOrderActions(int arg0) {
        return orderActions == null || arg0 >= orderActions.length ? null : orderActions[arg0];
    }

    public void setBehaviorOptions(OrderDataSettingOptions arg0) {
        behaviorOptions = arg0;
    }

    public void setOrder(Order arg0) {
        order = arg0;
    }

    public void setOrderActions(OrderActionData[] arg0) {
        orderActions = arg0;
    }
}
