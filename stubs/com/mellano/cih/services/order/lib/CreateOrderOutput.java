// Stand-in for the host platform's CreateOrderOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ProductMessages;

public class CreateOrderOutput {
    private OrderSummary createdOrderData;

    public OrderSummary getCreatedOrderData() {
        return createdOrderData;
    }

    public void setCreatedOrderData(OrderSummary arg0) {
        createdOrderData = arg0;
    }

    private Message[] informationMessages;

    public Message[] getInformationMessages() {
        return informationMessages;
    }

    private ProductMessages[] messages;

    public ProductMessages[] getMessages() {
        return messages;
    }
}
