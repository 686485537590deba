// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceOutput.getResponseMessageX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.services.cust.propertydomain.Status;

public class ResponseMessageX9 {
    private Message[] messages;

    public Message[] getMessages() {
        return messages;
    }

    private Status status;

    public Status getStatus() {
        return status;
    }
}
