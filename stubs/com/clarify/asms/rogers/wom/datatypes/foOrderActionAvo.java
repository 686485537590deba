// Stand-in for the host platform's foOrderActionAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOrderActionAvo {
    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getFulfillmentOptionList() {
        return null;
    }

    public String getOrderActionId() {
        return null;
    }

    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getReturnedMethodList() {
        return null;
    }

    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getSpecialFulfillmentOptionList() {
        return null;
    }

    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getSpecialReturnedMethodList() {
        return null;
    }

    public boolean isIsOrderActionAligned() {
        return false;
    }

    public boolean isIsTechMandatory() {
        return false;
    }
}
