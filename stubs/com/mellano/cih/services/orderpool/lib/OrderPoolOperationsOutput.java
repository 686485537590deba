// Stand-in for the host platform's OrderPoolOperationsOutput; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

import com.mellano.cih.common.datatypes.Message;

public class OrderPoolOperationsOutput {
    public OrderPoolOperationsOutput() {
    }

    private Message[] informationMessages;

    public void setInformationMessages(Message[] arg0) {
        informationMessages = arg0;
    }
}
