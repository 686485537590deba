// Stand-in for the host platform's QCustomerGlobalParamsInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QCustomerGlobalParamsInfo {
    private int customerId;

    public void setCustomerId(int arg0) {
        customerId = arg0;
    }

    public void setCustomerIdUnAssigned() {
    }

    private long subscriberId;

    public void setSubscriberId(long arg0) {
        subscriberId = arg0;
    }
}
