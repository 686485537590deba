// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceOutput.getResponseMessageX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.services.cust.propertydomain.Status;

public class ResponseMessageX9 {
    public Message[] getMessages() {
        return null;
    }

    public Status getStatus() {
        return null;
    }
}
