// Stand-in for the host platform's CancelOrderInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

public class CancelOrderInfo {
    private String orderIDVal;

    public String getOrderIDVal() {
        return orderIDVal;
    }

    private String orderRefIDVal;

    public String getOrderRefIDVal() {
        return orderRefIDVal;
    }
}
