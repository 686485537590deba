// Stand-in for the host platform's foOrderActionAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOrderActionAvo {
    private com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] fulfillmentOptionList;

    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getFulfillmentOptionList() {
        return fulfillmentOptionList;
    }

    private String orderActionId;

    public String getOrderActionId() {
        return orderActionId;
    }

    private com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] returnedMethodList;

    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getReturnedMethodList() {
        return returnedMethodList;
    }

    private com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] specialFulfillmentOptionList;

    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getSpecialFulfillmentOptionList() {
        return specialFulfillmentOptionList;
    }

    private com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] specialReturnedMethodList;

    public com.clarify.asms.rogers.wom.datatypes.foOptionsAvo[] getSpecialReturnedMethodList() {
        return specialReturnedMethodList;
    }

    private boolean isOrderActionAligned;

    public boolean isIsOrderActionAligned() {
        return isOrderActionAligned;
    }

    private boolean isTechMandatory;

    public boolean isIsTechMandatory() {
        return isTechMandatory;
    }
}
