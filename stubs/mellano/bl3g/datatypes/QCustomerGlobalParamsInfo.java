// Stand-in for the host platform's QCustomerGlobalParamsInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QCustomerGlobalParamsInfo {
    public void setCustomerId(int arg0) {
    }

    public void setCustomerIdUnAssigned() {
    }

    public void setSubscriberId(long arg0) {
    }
}
