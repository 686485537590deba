// Stand-in for the host platform's ChangeOwnershipInput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class ChangeOwnershipInput {
    public Object getActivationLocationX9() {
        return null;
    }

    public Object getAllowanceIDX9() {
        return null;
    }

    public Object getMSISDNX9() {
        return null;
    }

    public Object getProductOfferIDX9() {
        return null;
    }

    public Object getSalesChannelX9() {
        return null;
    }

    public Object getSalesPersonRUTX9() {
        return null;
    }

    public Object getSourceCustIdX9() {
        return null;
    }

    public Object getTargetCustIdX9() {
        return null;
    }
}
