// Stand-in for the host platform's UpdateOrderOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ProductMessages;

public class UpdateOrderOutput {
    private Message[] informationMessages;

    public Message[] getInformationMessages() {
        return informationMessages;
    }

    private ProductMessages[] messages;

    public ProductMessages[] getMessages() {
        return messages;
    }
}
