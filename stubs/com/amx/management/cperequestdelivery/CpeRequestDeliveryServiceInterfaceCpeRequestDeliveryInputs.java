// Stand-in for the host platform's CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs; derived from this project's calls.
package com.amx.management.cperequestdelivery;

import com.mellano.aif.consumer.OperationInputs;

public class CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs extends OperationInputs {
    public CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs() {
    }

    private Object mSendCPEDetailsRequest;

    public Object getMSendCPEDetailsRequest() {
        return mSendCPEDetailsRequest;
    }

    public void setMSendCPEDetailsRequest(Object arg0) {
        mSendCPEDetailsRequest = arg0;
    }
}
