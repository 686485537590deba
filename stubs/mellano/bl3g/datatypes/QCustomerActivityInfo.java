// Stand-in for the host platform's QCustomerActivityInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QCustomerActivityInfo {
    private String activityReasonCode;

    public void setActivityReasonCode(String arg0) {
        activityReasonCode = arg0;
    }

    private ComplexAttributeInfo[] dynamicAttributeList;

    public ComplexAttributeInfo[] getDynamicAttributeList() {
        return dynamicAttributeList;
    }

    private boolean payChannelNull;

    public boolean isPayChannelNull() {
        return payChannelNull;
    }

    private boolean payChannelUnAssigned;

    public boolean isPayChannelUnAssigned() {
        return payChannelUnAssigned;
    }

    private long payChannel;

    public void setPayChannel(long arg0) {
        payChannel = arg0;
    }
}
