// Stand-in for the host platform's UpdateOrderOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ProductMessages;

public class UpdateOrderOutput {
    public Message[] getInformationMessages() {
        return null;
    }

    public ProductMessages[] getMessages() {
        return null;
    }
}
