// Stand-in for the host platform's ChangeOwnershipInput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class ChangeOwnershipInput {
    private Object activationLocationX9;

    public Object getActivationLocationX9() {
        return activationLocationX9;
    }

    private Object allowanceIDX9;

    public Object getAllowanceIDX9() {
        return allowanceIDX9;
    }

    private Object mSISDNX9;

    public Object getMSISDNX9() {
        return mSISDNX9;
    }

    private Object productOfferIDX9;

    public Object getProductOfferIDX9() {
        return productOfferIDX9;
    }

    private Object salesChannelX9;

    public Object getSalesChannelX9() {
        return salesChannelX9;
    }

    private Object salesPersonRUTX9;

    public Object getSalesPersonRUTX9() {
        return salesPersonRUTX9;
    }

    private Object sourceCustIdX9;

    public Object getSourceCustIdX9() {
        return sourceCustIdX9;
    }

    private Object targetCustIdX9;

    public Object getTargetCustIdX9() {
        return targetCustIdX9;
    }
}
