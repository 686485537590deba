// Stand-in for the host platform's CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryResults; derived from this project's calls.
package com.amx.management.cperequestdelivery;

import com.mellano.aif.consumer.OperationResults;

public class CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryResults extends OperationResults {
    private Object mSendCPEDetailsResponse;

    public Object getMSendCPEDetailsResponse() {
        return mSendCPEDetailsResponse;
    }
}
