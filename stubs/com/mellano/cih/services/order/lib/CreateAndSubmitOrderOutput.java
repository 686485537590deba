// Stand-in for the host platform's CreateAndSubmitOrderOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ProductMessages;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;

public class CreateAndSubmitOrderOutput {
    private Message[] informationMessages;

    public CreateAndSubmitOrderOutput() {
    }

    public ActionProcess[] getActionProcesses() {
        return null;
    }

    public CreatedOrderData getCreatedOrderData() {
        return null;
    }

    public Message[] getInformationMessages() throws FatalErrorDuringRequestHandlingException {
        return informationMessages;
    }

    public InformationMessages getInformationMessages(int arg0) {
        return null;
    }

    public ProductMessages[] getMessages() throws FatalErrorDuringRequestHandlingException {
        return null;
    }

    public String getProcessGroupID() {
        return null;
    }

    public void setInformationMessages(Message[] arg0) {
        informationMessages = arg0;
    }
}
