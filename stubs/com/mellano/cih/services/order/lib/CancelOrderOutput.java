// Stand-in for the host platform's CancelOrderOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.Message;

public class CancelOrderOutput {
    private Orders[] hostOrders;
    private Message[] hostInformationMessages;
    public CancelOrderOutput() {
    }

    public Object getInformationMessages() {
        return (Object) (Object) hostInformationMessages;
    }

    public Orders[] getOrders() {
        return hostOrders;
    }

    public Orders getOrders(int arg0) {
        return null;
    }

    public void setInformationMessages(Message[] arg0) {
        hostInformationMessages = arg0;
    }

    public void setOrders(Orders[] arg0) {
        hostOrders = arg0;
    }
}
