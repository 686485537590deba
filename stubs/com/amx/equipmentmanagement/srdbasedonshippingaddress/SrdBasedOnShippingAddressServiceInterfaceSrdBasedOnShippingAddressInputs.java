// Stand-in for the host platform's SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs; derived from this project's calls.
package com.amx.equipmentmanagement.srdbasedonshippingaddress;

import com.mellano.aif.consumer.OperationInputs;

public class SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs extends OperationInputs {
    public SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
