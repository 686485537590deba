// Stand-in for the host platform's QCustomerActivityInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QCustomerActivityInfo {
    public void setActivityReasonCode(String arg0) {
    }

    public ComplexAttributeInfo[] getDynamicAttributeList() {
        return null;
    }

    public boolean isPayChannelNull() {
        return false;
    }

    public boolean isPayChannelUnAssigned() {
        return false;
    }

    public void setPayChannel(long arg0) {
    }
}
