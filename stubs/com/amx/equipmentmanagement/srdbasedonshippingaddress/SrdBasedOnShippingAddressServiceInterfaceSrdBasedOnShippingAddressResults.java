// Stand-in for the host platform's SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressResults; derived from this project's calls.
package com.amx.equipmentmanagement.srdbasedonshippingaddress;

import com.mellano.aif.consumer.OperationResults;

public class SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
