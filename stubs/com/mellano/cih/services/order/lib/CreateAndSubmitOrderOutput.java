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

    private ActionProcess[] actionProcesses;

    public ActionProcess[] getActionProcesses() {
        return actionProcesses;
    }

    private CreatedOrderData createdOrderData;

    public CreatedOrderData getCreatedOrderData() {
        return createdOrderData;
    }

    public Message[] getInformationMessages() throws FatalErrorDuringRequestHandlingException {
        return informationMessages;
    }

    public Message getInformationMessages(int arg0) {
        return informationMessages[arg0];
    }

    private ProductMessages[] messages;

    public ProductMessages[] getMessages() throws FatalErrorDuringRequestHandlingException {
        return messages;
    }

    private String processGroupID;

    public String getProcessGroupID() {
        return processGroupID;
    }

    public void setInformationMessages(Message[] arg0) {
        informationMessages = arg0;
    }

    public void setActionProcesses(ActionProcess[] arg0) {
        actionProcesses = arg0;
    }

    public void setCreatedOrderData(CreatedOrderData arg0) {
        createdOrderData = arg0;
    }

    public void setProcessGroupID(String arg0) {
        processGroupID = arg0;
    }
}
