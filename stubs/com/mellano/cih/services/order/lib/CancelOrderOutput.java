// Stand-in for the host platform's CancelOrderOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.Message;

public class CancelOrderOutput {
    private Orders[] orders;
    private Message[] informationMessages;
    public CancelOrderOutput() {
    }

    public Object getInformationMessages() {
        return informationMessages;
    }

    public Orders[] getOrders() {
        return orders;
    }

    public Orders getOrders(int arg0) {
        return orders[arg0];
    }

    public void setInformationMessages(Message[] arg0) {
        informationMessages = arg0;
    }

    public void setOrders(Orders[] arg0) {
        orders = arg0;
    }
}
